/*
 * Supplies the content of a prompt-editing sheet: a title, a text field seeded from the shared
 * prompt state, and a generate button. Compose calls it as a (ColumnScope, Composer, Int) lambda,
 * and invoke hands the composer to ComposerCalls.run, which calls Content. A click copies the
 * edited text back into promptState and hides the sheet through sheetVisible. It then launches a
 * GenerateImageJob with showPaywall true on the view model's scope, on the IO dispatcher.
 */
package app.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.chat.ui.theme.LocalAppColors as LocalColors
import app.chat.ui.theme.LocalAppTypography as LocalTypography
import app.chat.ui.theme.inputBackground
import app.chat.ui.theme.inputBorder
import app.settings.ComposerCalls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import subscription.ProfileViewModel

class ModalSheetContent(
    val promptState: MutableState<String>,
    val viewModel: ProfileViewModel,
    val aspectRatio: String,
    val isRegenerate: Boolean,
    val sheetVisible: MutableState<Boolean>
) : (ColumnScope, Composer, Int) -> Unit {

    // The sheet runs this as its composable content lambda.
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        ComposerCalls.run(composer) { Content(columnScope) }
    }

    @Composable
    fun Content(columnScope: ColumnScope) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                stringResource(2131886232),
                color = LocalColors.current.title,
                style = LocalTypography.current.bodyText
            )
            Spacer(Modifier.height(8.dp))

            // Because this is remembered without keys, the edit survives recomposition. It is
            // seeded from promptState only on first composition, so later promptState changes do
            // not reach the field while it stays composed.
            val textState = remember { mutableStateOf(TextFieldValue(promptState.value)) }
            // Remembering the callback passes the same instance to BasicTextField on every
            // recomposition.
            val onValueChange: (TextFieldValue) -> Unit = remember {
                { value -> textState.value = value }
            }
            BasicTextField(
                value = textState.value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalColors.current.inputBackground, RoundedCornerShape(12.dp))
                    .border(1.dp, LocalColors.current.inputBorder, RoundedCornerShape(12.dp))
                    .padding(12.dp),
                textStyle = LocalTypography.current.bodyText.copy(
                    color = LocalColors.current.inputText
                )
            )
            Spacer(Modifier.height(16.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalColors.current.buttonBackground, RoundedCornerShape(8.dp))
            ) {
                // The handler is rebuilt only when viewModel, aspectRatio or isRegenerate changes.
                // It reads textState when clicked, so the latest edit is used without textState
                // being a key.
                val onClick: () -> Unit = remember(viewModel, aspectRatio, isRegenerate) {
                    {
                        promptState.value = textState.value.text
                        sheetVisible.value = false
                        // The shared prompt is written and the sheet closed before the launch. The
                        // job's prompt is read from textState inside the coroutine, when it starts
                        // running.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            GenerateImageJob(viewModel, textState.value.text, aspectRatio, isRegenerate, true).run()
                        }
                    }
                }
                // The transparent container lets the Box's rounded buttonBackground show through
                // as the button's colour.
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    content = SheetButtonContent.GENERATE
                )
            }
        }
    }
}
