package app.web

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chat.OnboardingStateSaver
import app.core.ManagerController
import app.settings.ComposerCalls
import com.raven.ai.chat.art.editor.R
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * The onboarding screen (Onboarding route): its pages in turn; the last page's button stores that
 * onboarding is done and hands on whether the user is premium (onResult: Home, else the paywall).
 */
object WebViewHost {
    @JvmStatic
    fun Content(modifier: Modifier, unused: Any?, onResult: (Boolean) -> Unit, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) { Onboarding(modifier, onResult) }
}

private val pages = intArrayOf(R.string.onboarding_chat, R.string.onboarding_images, R.string.onboarding_tools)

@Composable
private fun Onboarding(modifier: Modifier, onResult: (Boolean) -> Unit) {
    val manager = koinInject<ManagerController>()
    val scope = rememberCoroutineScope()
    var page by remember { mutableIntStateOf(0) }
    Column(modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(stringResource(pages[page]), style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Spacer(Modifier.height(32.dp))
        Button(onClick = {
            if (page < pages.lastIndex) page++
            else scope.launch {
                OnboardingStateSaver(manager).saveStep(page)
                onResult(manager.manager.isPremium())
            }
        }) {
            Text(stringResource(if (page < pages.lastIndex) R.string.onboarding_next else R.string.onboarding_start))
        }
    }
}
