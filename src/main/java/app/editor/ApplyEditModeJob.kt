package app.editor

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.export.EditorViewModel
import app.model.ImageFormat
import kotlin.coroutines.Continuation

/** The job ScreenLambda launches to apply an edit mode. */
class ApplyEditModeJob(
    val processor: EditProcessor,
    val mode: ImageFormat,
    val editor: EditorViewModel,
    val navController: NavHostController,
    val modeState: MutableState<Boolean>,
    val completion: Continuation<*>?,
)
