/*
 * Packs several no-argument UI actions into one function object, with an integer mode choosing the
 * branch. The generic fields mean different things in each branch and are cast back when invoked.
 * The cut constructor fixes mode 2 and the tool constructor fixes mode 1. The navigation
 * constructor takes its mode from the caller, for the rewarded-ad branches. Modes 0 and any other
 * value hide a dialog and show or load a rewarded ad; mode 1 applies a chosen tool and navigates;
 * mode 2 cuts selected text.
 */
package app.export

import ads.rewarded.RewardedAdCache
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.getSelectedText
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import callbacks.AdResultCallback
import app.model.ImageFormat as EditTool
import app.textimage.EditorResultRoute

// The mode selects which of the combined actions runs.
@Suppress("UNCHECKED_CAST")
class EditorActionLambda private constructor(
    private val mode: Int,
    private val source: Any,
    private val handler: Any,
    private val state: MutableState<Any?>,
    private val resultState: State<*>,
    private val target: Any
) : () -> Unit {

    /**
     * Sets the field mapping for the cut branch. source is the clipboard and handler the
     * text-change callback. state is the text field, resultState the cut-done flag and target the
     * menu-visible flag.
     */
    constructor(
        clipboardManager: ClipboardManager,
        onTextChange: (String) -> Unit,
        textFieldValue: MutableState<TextFieldValue>,
        cutDone: MutableState<Boolean>,
        menuVisible: MutableState<Boolean>
    ) : this(
        2,
        clipboardManager,
        onTextChange,
        textFieldValue as MutableState<Any?>,
        cutDone as MutableState<Any?>,
        menuVisible
    )

    /**
     * The mode given here must lead to an ad branch. Mode 0 casts target to EditorViewModel, while
     * any value other than 0, 1 or 2 needs only a ViewModel.
     */
    constructor(
        context: Context,
        dialogVisible: MutableState<Boolean>,
        navController: NavController,
        screenState: State<*>,
        viewModel: ViewModel,
        mode: Int
    ) : this(
        mode,
        context,
        navController,
        dialogVisible as MutableState<Any?>,
        screenState,
        viewModel
    )

    /**
     * Mode is fixed at 1. resultState carries the selected tool and target the export view model.
     */
    constructor(
        editorViewModel: EditorViewModel,
        exportViewModel: EditorViewModel,
        navController: NavController,
        dialogVisible: MutableState<Boolean>,
        selectedTool: MutableState<EditTool?>
    ) : this(
        1,
        editorViewModel,
        navController,
        dialogVisible as MutableState<Any?>,
        selectedTool,
        exportViewModel
    )

    override fun invoke() {
        when (mode) {
            0 -> {
                // The dialog is hidden before the ad call. AdResultCallback gets the nav
                // controller, screen state, view model and activity, with 8 as its last argument
                // where the else branch passes 13.
                state.value = false
                RewardedAdCache.getInstance().showOrLoad(
                    source as Activity,
                    AdResultCallback(handler as NavController, resultState, target as EditorViewModel, source, 8)
                )
            }

            1 -> {
                state.value = false
                // resultState is the selectedTool state here, so a null tool reaches
                // setSelectedTool unchanged.
                val tool = resultState.value as EditTool?
                val editorViewModel = source as EditorViewModel
                editorViewModel.setSelectedTool(tool)
                // The uri is cleared and the export view model reset before the navigate call.
                editorViewModel.setImageUri(null)
                (target as EditorViewModel).resetState()
                (handler as NavController).navigate(EditorResultRoute.INSTANCE)
            }

            2 -> {
                // Cut: copy the selection to the clipboard and remove it from the text.
                val textState = state
                // Only the selected text is copied, under the clip label "imagine".
                val clip = ClipData.newPlainText("imagine", (textState.value as TextFieldValue).getSelectedText())
                (source as ClipboardManager).setPrimaryClip(clip)
                // min and max normalise a backwards selection. Example: for "hello world" with the
                // selection 11..6, start is 6 and end is 11. before is "hello " and after is "",
                // so the callback receives "hello ".
                val start = (textState.value as TextFieldValue).selection.min
                val end = (textState.value as TextFieldValue).selection.max
                val length = (textState.value as TextFieldValue).text.length
                val before = (textState.value as TextFieldValue).text.substring(0, start)
                val after = (textState.value as TextFieldValue).text.substring(end, length)
                (handler as (String) -> Unit).invoke(before + after)
                // The field is re-read after the callback. If the callback already replaced
                // textState, the cursor is taken from that new value. In the example, the caret
                // collapses to 6, where the removed range began.
                val current = textState.value as TextFieldValue
                val cursor = (textState.value as TextFieldValue).selection.min
                textState.value = current.copy(selection = TextRange(cursor, cursor))
                (resultState as MutableState<Any?>).value = true
                (target as MutableState<Boolean>).value = false
            }

            else -> {
                // This branch is the same as mode 0 except that target only needs to be a
                // ViewModel and the callback gets 13.
                state.value = false
                RewardedAdCache.getInstance().showOrLoad(
                    source as Activity,
                    AdResultCallback(handler as NavController, resultState, target as ViewModel, source, 13)
                )
            }
        }
    }
}
