/*
 * Draws the AI effects list: a title over a horizontal row of effect tiles. The effects use case
 * and the settings repository come from Koin. The effects load once into composition state, and
 * the premium flag is followed as a flow. Both values go to LazyRowContent with two callbacks: one
 * navigates to the chosen effect's screen by its id, the other to the purchase screen with the
 * "effects_screen" source.
 */
package app.library

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.chat.ThemeStore
import app.core.SettingsRepository
import app.entities.ImageEffect
import app.imagegen.LazyRowContent
import app.imagegen.getEffects
import app.settings.ComposerCalls
import app.textimage.AiImageEffect
import app.textimage.Purchase
import com.raven.ai.chat.art.editor.R
import org.koin.compose.koinInject

/**
 * The effects list (AiEffects route): every effect of the effects use case; tapping one opens it
 * (AiImageEffect route), a premium effect opens the paywall for a free user.
 */
object LibraryScreen {
    /**
     * JvmStatic lets callers reach Content as a static method, passing the Composer themselves.
     */
    @JvmStatic
    fun Content(navController: NavHostController, modifier: Modifier?, unused: Any?, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) {
            // Both dependencies are resolved from the current Koin context inside the composition.
            val effectsUseCase = koinInject<ThemeStore>()
            val settings = koinInject<SettingsRepository>()
            // produceState starts with an empty list, so the row is empty until getEffects
            // returns. With no keys the producer runs once for this composition.
            val effects by produceState(emptyList<ImageEffect>()) { value = effectsUseCase.getEffects() }
            // The initial value is false, so the user counts as free until premiumFlow emits.
            val isPremium by settings.premiumFlow.collectAsState(false)
            // A null modifier falls back to the bare Modifier before fillMaxSize is applied.
            Column((modifier ?: Modifier).fillMaxSize()) {
                Text(stringResource(R.string.ai_effects_title), Modifier.padding(16.dp))
                // The tools screen's effects row (its tiles), over every effect.
                LazyRow(
                    contentPadding = PaddingValues(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = LazyRowContent(
                        effects,
                        isPremium,
                        { navController.navigate(AiImageEffect((it as ImageEffect).id)) },
                        { navController.navigate(Purchase("effects_screen")) },
                    ),
                )
            }
        }
}
