/*
 * Provides composable bodies chosen by kind: kind 0 draws a play or pause button from two Boolean
 * states, and every other kind builds the activity's content. That content reads font scale, ad
 * visibility and ad config from the activity's SearchViewModel and the theme mode from stored
 * preferences. It exposes the first three as composition locals and renders FeedbackContent inside
 * a Koin context. owner and state are untyped, so their types must match the kind.
 */
package app.chat.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.dialogs.DialogComponents
import org.koin.androidx.compose.KoinAndroidContext
import app.feedback.ui.FeedbackContent
import app.main.SearchViewModel
import app.settings.ComposerCalls
import app.theme.AppTheme
import app.main.ThemeMode as AppThemeMode
import app.prefs.PreferenceMapFlow
import com.raven.ai.chat.art.editor.MainActivity
import kotlin.coroutines.EmptyCoroutineContext

class ScreenContent(
    private val kind: Int,
    private val owner: Any,
    private val state: Any
) : Function2<Composer, Int, Unit> {

    /**
     * Skips only when the mask has bit 1 set and bit 0 clear and the composer can skip: 2 may
     * skip, while 3 or 0 always recompose.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: keep the previous content.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        ComposerCalls.run(composer) { when (kind) {
            0 -> {
                // For kind 0, owner is the loading flag and state is the playing flag.
                val isLoading = owner as MutableState<Boolean>
                val isPlaying = state as MutableState<Boolean>
                // While loading, a spinner replaces the play or pause icon with the same 12 dp
                // padding, so the layout size stays stable.
                if (isLoading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(12.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 2.dp
                    )
                } else {
                    // The icon and its description follow isPlaying: a playing clip offers Pause
                    // and a stopped one offers Play.
                    val icon = if (isPlaying.value)
                        Icons.Filled.Pause
                    else
                        Icons.Filled.PlayArrow
                    val desc = if (isPlaying.value) "Pause" else "Play"
                    Icon(
                        imageVector = icon,
                        contentDescription = desc,
                        modifier = Modifier.padding(12.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            }
            else -> {
                // Other kinds: owner must be MainActivity and state the holder of the onboarding flag.
                val activity = owner as MainActivity
                // The activity's viewModel value must be a SearchViewModel, or this cast throws.
                val vm = activity.viewModel.value as SearchViewModel
                // collectAsState recomposes this body whenever one of these flows emits a new
                // value.
                val fontScaleState = vm.fontScale.collectAsState()
                val showAdsState = vm.showAds.collectAsState()
                val adConfigState = vm.adConfig.collectAsState()
                val appState = activity.appState
                val flow = PreferenceMapFlow(appState.manager.dataStore.data, 4)
                // Collects the theme only while the lifecycle is at least STARTED, and shows
                // SYSTEM until the first value arrives.
                val themeState = flow.collectAsStateWithLifecycle(
                    initialValue = AppThemeMode.SYSTEM,
                    lifecycle = LocalLifecycleOwner.current.lifecycle,
                    minActiveState = Lifecycle.State.STARTED,
                    context = EmptyCoroutineContext
                )
                // state arrives as a Ref.ObjectRef holding a nullable Boolean and is passed on
                // unchanged to FeedbackContent.
                val uiState = state as kotlin.jvm.internal.Ref.ObjectRef<Boolean?>
                CompositionLocalProvider(
                    DialogComponents.LocalFontScale provides fontScaleState.value,
                    AppTheme.LocalShowAds provides showAdsState.value,
                    DialogComponents.LocalAdConfig provides adConfigState.value
                ) {
                    // Runs inside the provider so the provided values are in scope.
                    // Koin's Compose lookups use the Koin of this application.
                    KoinAndroidContext { FeedbackContent(activity, uiState, themeState, 1).invoke(currentComposer, 0) }
                }
            }
        } }
    }
}
