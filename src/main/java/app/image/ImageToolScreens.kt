package app.image

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import ads.rewarded.InterstitialManager
import ads.rewarded.RewardListener
import ads.rewarded.RewardedAdCache
import app.chat.ColorsSource
import app.chat.dialogs.DialogComponents
import app.core.SettingsRepository
import app.editor.SaveRequested
import app.editor.UriSelected
import app.export.EditorViewModel
import app.export.ExportEvent
import app.export.backgroundColors
import app.export.LoadingSignal
import app.model.ImageFormat
import coil.compose.AsyncImage
import comparison.ComparisonLayout
import com.raven.ai.chat.art.editor.R
import imagesave.Image
import imagesave.showFailureDialog
import imagesave.showSuccessDialog
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import picker.MediaPickerCallback
import picker.PhotoPickerEvent
import picker.PhotoPickerViewModel

/**
 * The AI effect screen (AiImageEffect route): the effect's name, a photo picker that takes as many
 * photos as the effect supports, the effect applied by PhotoPickerViewModel, the result against the
 * photo with the compare slider, and save / share.
 */
@Composable
fun EffectScreen(effectId: String?, viewModel: PhotoPickerViewModel, onNavigateUp: () -> Unit) {
    val state by viewModel.sharedState.collectAsState()
    LaunchedEffect(effectId) { if (effectId != null) viewModel.onEvent(PhotoPickerEvent.Effect(effectId)) }
    val single = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), MediaPickerCallback(viewModel, 0))
    val many = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia((state.assignImage?.imagesSupported ?: 2).coerceAtLeast(2)),
        MediaPickerCallback(viewModel, 1),
    )
    val result = state.outputUri
    Column(Modifier.fillMaxSize()) {
        ResultTopBar(state.assignImage?.name ?: "", result, onNavigateUp, null)
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            when {
                state.isProcessing -> CircularProgressIndicator()
                result != null -> ComparisonLayout.ComparisonContent(state.urisFineList.firstOrNull(), result)
                state.urisFineList.isNotEmpty() -> AsyncImage(state.urisFineList.first(), null, Modifier.fillMaxSize())
            }
        }
        state.errorMessage?.let { Text(it, Modifier.padding(16.dp)) }
        Button(
            onClick = {
                val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                if ((state.assignImage?.imagesSupported ?: 1) > 1) many.launch(request) else single.launch(request)
            },
            enabled = !state.isProcessing && state.assignImage != null,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text(stringResource(R.string.pick_photo)) }
    }
}

/** The tools the photo editor offers on a picked photo, with the format its save produces. */
private val editorTools = listOf(
    R.string.tool_enhance to ImageFormat.ENHANCED,
    R.string.tool_colorize to ImageFormat.COLORIZED,
    R.string.tool_remove_bg to ImageFormat.UPSCALED,
    R.string.tool_change_bg to ImageFormat.CHANGE_BG,
)

/**
 * The photo editor (Editor route): pick a photo, run a tool on it (enhance, colorize, remove or
 * change background) through EditorViewModel, see the result against the photo and save / share it.
 * A free user gets the interstitial the view model asks for before the result.
 */
@Composable
fun PhotoEditorScreen(viewModel: EditorViewModel, onNavigateUp: () -> Unit, onUpgrade: (() -> Unit)?) {
    val context = LocalContext.current
    val state by viewModel.stateFlow.collectAsState()
    var picked by remember { mutableStateOf<Uri?>(null) }
    // The solid backgrounds a cut-out photo can be put over: the remote-config list (the bundled asset by default).
    val colorsSource = koinInject<ColorsSource>()
    val backgrounds by produceState(emptyList<Int>(), colorsSource) {
        value = colorsSource.backgroundColors().backgroundColors.map(android.graphics.Color::parseColor)
    }
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            picked = uri
            viewModel.resetState()
            viewModel.handleEvent(UriSelected(context, uri))
        }
    }
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            if (event == ExportEvent.Started || event == LoadingSignal) context.findActivity()?.let { InterstitialManager.getInstance().showPrimary(it, null) }
        }
    }
    // A tool's result is outputUri; the background change first gives the cut-out (resultUri, isDone),
    // then the cut-out over the chosen colour (uri).
    val result = state.outputUri ?: state.uri?.takeIf { it != picked } ?: state.resultUri
    Column(Modifier.fillMaxSize()) {
        ResultTopBar(stringResource(R.string.photo_editor_title), result, onNavigateUp, onUpgrade)
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            when {
                state.isProcessing || state.isLoading -> CircularProgressIndicator()
                result != null -> ComparisonLayout.ComparisonContent(picked, result)
                picked != null -> AsyncImage(picked, null, Modifier.fillMaxSize())
            }
        }
        state.errorMessage?.let { Text(it, Modifier.padding(16.dp)) }
        if (state.isDone) {
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                backgrounds.forEach { colour ->
                    TextButton(onClick = {
                        val bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
                        viewModel.handleEvent(app.editor.PresentResult(context, bitmap))
                    }) { Text("■", color = androidx.compose.ui.graphics.Color(colour)) }
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            editorTools.forEach { (label, format) ->
                val photo = picked
                TextButton(
                    onClick = { if (photo != null) viewModel.handleEvent(SaveRequested(context, photo, null, format)) },
                    enabled = photo != null && !state.isProcessing,
                ) { Text(stringResource(label)) }
            }
        }
        Button(onClick = { pick.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.pick_photo))
        }
    }
}

/** The photo editor's result on its own screen (EditorResult route): the result against the photo, save and share. */
@Composable
fun EditorResult(viewModel: EditorViewModel, onNavigateUp: () -> Unit, onUpgrade: (() -> Unit)?) {
    val state by viewModel.stateFlow.collectAsState()
    val result = state.outputUri ?: state.resultUri
    Column(Modifier.fillMaxSize()) {
        ResultTopBar(stringResource(R.string.photo_editor_title), result, onNavigateUp, onUpgrade)
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            if (result != null) ComparisonLayout.ComparisonContent(state.uri, result) else CircularProgressIndicator()
        }
    }
}

/** The result screens' top bar: back, title, share and the gated save once there is a result. */
@Composable
fun ResultTopBar(title: String, result: Uri?, onNavigateUp: () -> Unit, onUpgrade: (() -> Unit)?) {
    val context = LocalContext.current
    val settings = koinInject<SettingsRepository>()
    val scope = rememberCoroutineScope()
    var askToSave by remember { mutableStateOf(false) }
    val save: () -> Unit = {
        scope.launch { if (result != null && Image({}, context, result, {})) showSuccessDialog(context) else showFailureDialog(context) }
    }
    DialogComponents.showTopAppBar(
        title = title,
        actionsEnabled = result != null,
        onBack = onNavigateUp,
        onShare = { result?.let { share(context, it) } },
        onDownload = { scope.launch { if (settings.isPremium()) save() else askToSave = true } },
    )
    if (askToSave) SaveGateDialog(onDismiss = { askToSave = false }, onWatchAd = {
        askToSave = false
        context.findActivity()?.let { RewardedAdCache.getInstance().showOrLoad(it, object : RewardListener {
            override fun onReward() = save()
            override fun onAdDismissed() {}
            override fun onAdFailedToShow(message: String?) {}
        }) }
    }, onUpgrade = onUpgrade?.let { { askToSave = false; it() } })
}

/** A free user's save: watch a rewarded ad to save, or go premium. */
@Composable
fun SaveGateDialog(onDismiss: () -> Unit, onWatchAd: () -> Unit, onUpgrade: (() -> Unit)?) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Save Image") },
        text = { Text("Watch a quick ad to save this image.") },
        confirmButton = { Button(onClick = onWatchAd) { Text("Watch ad") } },
        dismissButton = { onUpgrade?.let { TextButton(onClick = it) { Text("Go Premium") } } },
    )
}

private fun share(context: Context, uri: Uri) {
    val shared = if (uri.scheme == "file") FileProvider.getUriForFile(context, context.packageName + ".fileprovider", java.io.File(uri.path!!)) else uri
    val intent = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, shared).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
