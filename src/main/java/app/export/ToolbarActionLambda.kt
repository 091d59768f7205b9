/*
 * Bundles toolbar actions in one function object with an integer mode and untyped fields cast back
 * per branch. Modes 0 and 1 are back-press handlers for two screens. Each pops the back stack if
 * its screen state is saved and otherwise sets the dialog flag. Then, for non-premium users with
 * back-press interstitials enabled, it shows the primary interstitial with a callback on the same
 * navController. Other modes copy the prompt field into prompt state, hide the dialog and request
 * image generation.
 */
package app.export

import ads.rewarded.InterstitialManager
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import app.chat2.InterstitialAdListener as NavigateBackCallback
import app.editor.EditorState as ExportScreenState
import app.entities.AdConfigs as AppConfig
import app.subscription.generateImage
import state.UiState as GenerateUiState
import subscription.ProfileViewModel as GenerateViewModel

// The mode selects which of the combined actions runs.
@Suppress("UNCHECKED_CAST")
class ToolbarActionLambda private constructor(
    private val mode: Int,
    private val target: Any,
    private val isPremium: Boolean,
    private val option: Any,
    private val holder: Any,
    private val screenState: State<*>,
    private val toggleState: MutableState<Any?>
) : () -> Unit {

    /**
     * Use mode 0 for export state and 1 for generate state, since each branch casts screenState to
     * its own type. The context becomes holder.
     */
    constructor(
        navController: NavController,
        isPremium: Boolean,
        config: AppConfig,
        context: Context,
        screenState: State<*>,
        dialogVisible: MutableState<Boolean>,
        mode: Int
    ) : this(
        mode,
        navController,
        isPremium,
        config,
        context,
        screenState,
        dialogVisible as MutableState<Any?>
    )

    /**
     * Mode is fixed at 2. option is the aspect ratio and holder the prompt state. screenState is
     * the dialog flag and toggleState the text field.
     */
    constructor(
        viewModel: GenerateViewModel,
        aspectRatio: String,
        isPremium: Boolean,
        textFieldValue: MutableState<TextFieldValue>,
        prompt: MutableState<String>,
        dialogVisible: MutableState<Boolean>
    ) : this(
        2,
        viewModel,
        isPremium,
        aspectRatio,
        prompt,
        dialogVisible as MutableState<Any?>,
        textFieldValue as MutableState<Any?>
    )

    override fun invoke() {
        when (mode) {
            0 -> {
                val saved = (screenState.value as ExportScreenState).isSaved
                val navController = target as NavController
                // Popping and showing the dialog exclude each other, but the ad check below runs
                // in both cases. Example: unsaved, non-premium, flag on gives a shown dialog plus
                // an interstitial.
                if (saved) {
                    navController.popBackStack()
                } else {
                    toggleState.value = true
                }
                if (!isPremium && (option as AppConfig).showInterstitialOnBackPress) {
                    // A context that is not an Activity skips the interstitial without error.
                    val activity = holder as? Activity
                    if (activity != null) {
                        InterstitialManager.getInstance().showPrimary(activity, NavigateBackCallback(navController, 2))
                    }
                }
            }

            // Same flow as mode 0 but reads GenerateUiState and passes 5 instead of 2 to the
            // callback.
            1 -> {
                val saved = (screenState.value as GenerateUiState).isSaved
                val navController = target as NavController
                if (saved) {
                    navController.popBackStack()
                } else {
                    toggleState.value = true
                }
                if (!isPremium && (option as AppConfig).showInterstitialOnBackPress) {
                    val activity = holder as? Activity
                    if (activity != null) {
                        InterstitialManager.getInstance().showPrimary(activity, NavigateBackCallback(navController, 5))
                    }
                }
            }

            else -> {
                // The text field content is written to the prompt state, then read back for the
                // generate call.
                val text = (toggleState.value as TextFieldValue).text
                val promptState = holder as MutableState<String>
                promptState.value = text
                (screenState as MutableState<Any?>).value = false
                val prompt = promptState.value
                val viewModel = target as GenerateViewModel
                // The aspect ratio string comes from option and the premium flag is passed
                // through.
                viewModel.generateImage(prompt, option as String, isPremium, false)
            }
        }
    }
}
