/*
 * Holds the screens that act on a picked photo and then show, share or save the result.
 * EffectScreen drives PhotoPickerViewModel from an effect id and the picked photos.
 * PhotoEditorScreen records a photo and a tool on the activity-scoped EditorViewModel, then
 * navigates to EditorResult, which runs the tool, previews background choices and gates saving.
 * ResultTopBar is the shared back/share/save bar with a rewarded-ad path, while share and
 * findActivity send a URI and reach the hosting Activity.
 */
@file:Suppress("UNCHECKED_CAST")

package app.image

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.FileProvider
import androidx.navigation.NavHostController
import ads.rewarded.InterstitialManager
import ads.rewarded.RewardListener
import ads.rewarded.RewardedAdCache
import app.assets.UrlProvider
import app.chat.ColorsSource
import app.chat.PageCleaner
import app.chat.dialogs.DialogComponents
import app.chat2.AdDismissTracker
import app.core.SettingsRepository
import app.editor.UriSelected
import app.entities.AdConfigs
import app.export.ApplyBackgroundEffect
import app.export.ChangeBackgroundContent
import app.export.CollectStateCoroutine
import app.export.EditorActionLambda
import app.export.EditorViewModel
import app.export.ExportEvent
import app.export.FailureSignal
import app.export.LoadImageCoroutine
import app.export.LoadingSignal
import app.export.ResetStateAction
import app.export.ResponseCallbackLambda
import app.export.ResultImageContent
import app.export.SaveImageLambda
import app.export.SetModeAndFlag
import app.export.ToolbarActionLambda
import app.export.backgroundColors
import app.export.backgroundImages
import app.export.setBitmap
import app.export.setImageUri
import app.export.setSelectedTool
import app.export.startBackgroundChange
import app.feedback.ui.FeedbackContent
import app.model.ImageFormat
import app.textimage.Purchase
import app.theme.AppTheme.LocalShowAds
import app.util.Bitmaps
import coil.compose.AsyncImage
import com.raven.ai.chat.art.editor.MainActivity
import comparison.ComparisonLayout
import com.raven.ai.chat.art.editor.R
import imagesave.Image
import kotlinx.coroutines.CoroutineScope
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
    // Keyed on effectId, so the Effect event is sent again only when the id changes. A null id
    // sends nothing, and the pick button stays disabled while assignImage is null.
    LaunchedEffect(effectId) { if (effectId != null) viewModel.onEvent(PhotoPickerEvent.Effect(effectId)) }
    // Two launchers are needed because a picker contract is fixed when it is registered;
    // MediaPickerCallback kind 0 takes the single pick, kind 1 the multiple one.
    val single = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), MediaPickerCallback(viewModel, 0))
    // The multiple picker needs a limit of at least 2, so a smaller or unknown count is raised to
    // it: imagesSupported 1 gives 2, though the single picker is the one launched then.
    val many = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia((state.assignImage?.imagesSupported ?: 2).coerceAtLeast(2)),
        MediaPickerCallback(viewModel, 1),
    )
    val result = state.outputUri
    Column(Modifier.fillMaxSize()) {
        ResultTopBar(state.assignImage?.name ?: "", result, onNavigateUp, null)
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The first matching branch wins. Processing shows a spinner even over an older
            // output, and with no output and nothing picked the box stays empty.
            when {
                state.isProcessing -> CircularProgressIndicator()
                result != null -> ComparisonLayout.ComparisonContent(state.urisFineList.firstOrNull(), result)
                state.urisFineList.isNotEmpty() -> AsyncImage(state.urisFineList.first(), null, Modifier.fillMaxSize())
            }
        }
        state.errorMessage?.let { Text(it, Modifier.padding(16.dp)) }
        // An unknown effect counts as one image and opens the single picker; only a count above
        // one opens the multiple picker.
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

/** The tools the photo editor offers on a picked photo, with the format its run produces. */
private val editorTools = listOf(
    R.string.tool_enhance to ImageFormat.ENHANCED,
    R.string.tool_colorize to ImageFormat.COLORIZED,
    R.string.tool_remove_bg to ImageFormat.UPSCALED,
    R.string.tool_change_bg to ImageFormat.CHANGE_BG,
)

/**
 * The photo editor (Editor route): pick a photo, then tap a tool (SetModeAndFlag stores it and raises
 * the flag): the photo and the tool go to the view model and the result screen runs it.
 */
@Composable
fun PhotoEditorScreen(viewModel: EditorViewModel, onNavigateUp: () -> Unit, onResult: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // picked is saveable so the chosen photo survives configuration changes; tool and toolTapped
    // are only remembered.
    var picked by rememberSaveable { mutableStateOf<Uri?>(null) }
    val tool = remember { mutableStateOf<ImageFormat?>(null) }
    val toolTapped = remember { mutableStateOf(false) }
    // A cancelled pick returns null and changes nothing.
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            picked = uri
            // The photo is sent at once, so the view model holds it before any tool is chosen.
            viewModel.handleEvent(UriSelected(context, uri))
        }
    }
    // Keyed on the flag, so it reruns when SetModeAndFlag raises it. Clearing the flag first
    // relaunches this effect with false, which then does nothing.
    LaunchedEffect(toolTapped.value) {
        val photo = picked
        if (toolTapped.value && photo != null) {
            toolTapped.value = false
            // The photo is sent again right before the tool, so the view model holds both together
            // when the result screen reads them.
            viewModel.handleEvent(UriSelected(context, photo))
            viewModel.setSelectedTool(tool.value)
            // Navigates to EditorResult, which reads uri and selectedTool from the same
            // activity-scoped view model.
            onResult()
        }
    }
    Column(Modifier.fillMaxSize()) {
        DialogComponents.showTopAppBar(title = stringResource(R.string.photo_editor_title), onBack = onNavigateUp)
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            picked?.let { AsyncImage(it, "Picked photo", Modifier.fillMaxSize()) }
        }
        // Tools stay disabled until a photo is picked, so a tap finds picked set when the effect
        // above runs.
        ToolRow(editorTools, enabled = picked != null) { format ->
            scope.launch(block = SetModeAndFlag(format, tool, toolTapped, null) as suspend CoroutineScope.() -> Unit)
        }
        Button(onClick = { pick.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.pick_photo))
        }
    }
}

/**
 * Draws one text button per label/format pair in a horizontally scrolling row; every button shares
 * one enabled flag and reports its format to onTool.
 */
@Composable
private fun ToolRow(tools: List<Pair<Int, ImageFormat>>, enabled: Boolean, onTool: (ImageFormat) -> Unit) {
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        tools.forEach { (label, format) -> TextButton(onClick = { onTool(format) }, enabled = enabled) { Text(stringResource(label)) } }
    }
}

/**
 * The photo editor's result (EditorResult route), the host of the export parts: the tool runs once
 * the screen starts (LoadImageCoroutine, on the state CollectStateCoroutine keeps); a free user's
 * interstitial comes when the view model asks. After a change of background, the cut-out
 * (ResultImageContent) takes a colour or a listed image as its background (ApplyBackgroundEffect, or
 * ResponseCallbackLambda's download), previewed until "Select" (ChangeBackgroundContent) keeps it;
 * another tool, or the background change in one call, runs on the same photo (SetModeAndFlag, then
 * SaveImageLambda). The result shows against the photo in the compare (its Before/After labels are EditorStyles).
 * Save goes through startBackgroundChange: a free user meets the save sheet and the rewarded ad
 * (EditorActionLambda 0); back is ToolbarActionLambda 0; an error is dismissed by ResetStateAction.
 */
@Composable
fun EditorResult(viewModel: EditorViewModel, navController: NavHostController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A local copy of the view model's state, which CollectStateCoroutine keeps updated; the
    // screen reads only this copy.
    val editorState = remember { mutableStateOf(viewModel.stateFlow.value) }
    // Read once from the view model and saved, so later state changes do not replace this screen's
    // before-image.
    val photo = rememberSaveable { mutableStateOf(viewModel.stateFlow.value.uri) }.value
    // Starts as the tool chosen on the editor screen; SetModeAndFlag changes it from this screen's
    // tool row.
    val mode = rememberSaveable { mutableStateOf(viewModel.stateFlow.value.selectedTool) }
    val started = rememberSaveable { mutableStateOf(false) }
    val applyDialog = remember { mutableStateOf(false) }
    val leaveDialog = remember { mutableStateOf(false) }
    val saveSheet = remember { mutableStateOf(false) }
    // LocalShowAds must hold a Boolean, true while ads show; premium is its negation.
    val isPremium = !(LocalShowAds.current as Boolean)
    // Ad settings come from MainActivity's view model when the context is that activity; otherwise
    // they are the defaults of AdConfigs().
    val adConfigs = (context as? MainActivity)?.viewModel?.value?.state?.value ?: AdConfigs()
    LaunchedEffect(viewModel) { CollectStateCoroutine(viewModel, context, navController, editorState).invoke(this) }
    // Relaunched on every new editorState value; LoadImageCoroutine gets the holder and the saved
    // started flag.
    LaunchedEffect(editorState.value) { LoadImageCoroutine(viewModel, context, editorState, started).invoke(this) }
    // FailureSignal opens the save sheet. Started and LoadingSignal show the primary interstitial
    // when an Activity is reachable, using AdDismissTracker kind 1 on the nav controller. Other
    // events are ignored.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                FailureSignal -> saveSheet.value = true
                ExportEvent.Started, LoadingSignal -> context.findActivity()?.let { InterstitialManager.getInstance().showPrimary(it, AdDismissTracker(navController, 1)) }
            }
        }
    }
    val state = editorState.value
    // A chosen background is previewed under the cut-out.
    LaunchedEffect(state.bitmap, state.uri, state.isDone, mode.value) {
        // Runs only while a bitmap is present; editorState fills both holder parameters of
        // ApplyBackgroundEffect.
        if (state.bitmap != null) (ApplyBackgroundEffect(editorState, mode, editorState, viewModel, context, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    // An imageUri equal to the original photo counts as no result, which keeps share and download
    // disabled.
    val result = state.imageUri?.takeIf { it != photo }
    // Choosing applies only to the background-change tool after its run is done. While choosing,
    // the top-bar actions are off and the cut-out preview replaces the comparison.
    val choosing = mode.value == ImageFormat.CHANGE_BG && state.isDone
    Column(Modifier.fillMaxSize()) {
        // Back goes through ToolbarActionLambda kind 0, which gets premium status and ad settings
        // and may raise leaveDialog.
        DialogComponents.showTopAppBar(
            title = stringResource(R.string.photo_editor_title),
            actionsEnabled = result != null && !choosing,
            onBack = ToolbarActionLambda(navController, isPremium, adConfigs, context, editorState, leaveDialog, 0),
            onShare = { result?.let { share(context, it) } },
            onDownload = { result?.let { scope.launch { startBackgroundChange(context, it, viewModel) } } },
        )
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            when {
                // Branch order: loading, then the background chooser, then the comparison, then
                // the bare photo; with none of these the box is empty.
                state.isProcessing || state.isLoading -> CircularProgressIndicator()
                // ResultImageContent gets kind 1 when the state has a uri, else 0.
                choosing -> ResultImageContent(editorState, if (state.uri != null) 1 else 0).invoke(currentComposer, 0)
                result != null -> ComparisonLayout.ComparisonContent(photo, result)
                photo != null -> AsyncImage(photo, "Picked photo", Modifier.fillMaxSize())
            }
        }
        state.errorMessage?.let {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(it, Modifier.weight(1f))
                // Dismiss runs ResetStateAction kind 0 on the view model.
                TextButton(onClick = { ResetStateAction(viewModel, 0).invoke() }) { Text("Dismiss") }
            }
        }
        if (choosing) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // The select control gets the scope, the view model, the context, editorState in
                // both positions and mode, and sits right-aligned above the choices.
                ChangeBackgroundContent(scope, editorState, viewModel, context, editorState, mode).invoke(currentComposer, 0)
            }
            BackgroundChoices(viewModel)
        }
        // This row adds the one-call background change as ImageFormat.VECTORIZED. Tools are off
        // without a photo or while work runs, and a tap raises applyDialog instead of navigating.
        ToolRow(editorTools + (R.string.tool_change_bg_one_call to ImageFormat.VECTORIZED), enabled = photo != null && !state.isProcessing && !state.isLoading) { format ->
            scope.launch(block = SetModeAndFlag(format, mode, applyDialog, null) as suspend CoroutineScope.() -> Unit)
        }
    }
    // Needs a photo. The title comes from toolLabel, and Apply hands photo, mode and both holders
    // to SaveImageLambda.
    if (applyDialog.value && photo != null) {
        AlertDialog(
            onDismissRequest = { applyDialog.value = false },
            title = { Text(mode.value?.let { stringResource(toolLabel(it)) } ?: "") },
            text = { Text("Apply this tool to the photo?") },
            confirmButton = { Button(onClick = SaveImageLambda(viewModel, photo, viewModel, context, mode, applyDialog, editorState)) { Text("Apply") } },
            dismissButton = { TextButton(onClick = { applyDialog.value = false }) { Text("Cancel") } },
        )
    }
    // Both buttons lower the flag; upgrade also opens the purchase route tagged editor_screen.
    if (leaveDialog.value) DialogComponents.upgradeDialog({ leaveDialog.value = false }, { leaveDialog.value = false; navController.navigate(Purchase("editor_screen")) })
    if (saveSheet.value) {
        Dialog(onDismissRequest = { saveSheet.value = false }) {
            // Sheet kind 3: close, the rewarded path through EditorActionLambda kind 0, or upgrade
            // to the purchase route.
            FeedbackContent(
                { saveSheet.value = false },
                EditorActionLambda(context, saveSheet, navController, editorState, viewModel, 0),
                { saveSheet.value = false; navController.navigate(Purchase("editor_screen")) },
                3,
            ).invoke(currentComposer, 0)
        }
    }
}

/**
 * VECTORIZED is absent from editorTools, so it is matched first; any other format must be listed
 * there, or first throws NoSuchElementException.
 */
private fun toolLabel(format: ImageFormat) = if (format == ImageFormat.VECTORIZED) R.string.tool_change_bg_one_call else editorTools.first { it.second == format }.first

/**
 * The backgrounds a cut-out photo can be put over: the remote-config colours (the bundled list by
 * default) and the listed images (BackgroundImagesLoader, through ClearPagesAction), whose paths the
 * backend address setting resolves. A colour is previewed by ApplyBackgroundEffect; an image is fetched
 * and previewed by ResponseCallbackLambda's download (DecodeBitmapCoroutine).
 */
@Composable
private fun BackgroundChoices(viewModel: EditorViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val colorsSource = koinInject<ColorsSource>()
    val imagesSource = koinInject<PageCleaner>()
    // Starts empty and fills once the source answers; each string goes through parseColor, so
    // "#FF0000" becomes an opaque red Int.
    val colours by produceState(emptyList<Int>(), colorsSource) {
        value = colorsSource.backgroundColors().backgroundColors.map(android.graphics.Color::parseColor)
    }
    val images by produceState(emptyList<String>(), imagesSource) {
        // Each path is resolved against the API URL plus a slash. bg/1.png becomes base/bg/1.png,
        // a path starting with / replaces the base's path, and a full URL stays as is. A string
        // URL rejects is kept unchanged by getOrDefault.
        val base = UrlProvider(context).getApiUrl() + "/"
        value = imagesSource.backgroundImages().backgroundUrls.map { runCatching { java.net.URL(java.net.URL(base), it).toString() }.getOrDefault(it) }
    }
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A colour sets a solid bitmap and clears the image uri; once that reaches editorState,
        // the bitmap change reruns EditorResult's preview effect.
        colours.forEach { colour ->
            TextButton(onClick = {
                viewModel.setBitmap(Bitmaps.solidColor(colour))
                viewModel.setImageUri(null)
            }) { Text("■", color = androidx.compose.ui.graphics.Color(colour)) }
        }
        // A tap hands the URL to ResponseCallbackLambda kind 0, with the view model in both
        // positions.
        images.forEach { url ->
            AsyncImage(url, "Background image", Modifier.size(48.dp).clickable { ResponseCallbackLambda(scope, viewModel, viewModel, context, 0).invoke(url) })
        }
    }
}

/**
 * The result screens of the effect and the prompt edit: back, title, share and the gated save once there
 * is a result (onSave, else a gallery save of the result); a free user's save goes through the save sheet.
 */
@Composable
fun ResultTopBar(title: String, result: Uri?, onNavigateUp: () -> Unit, onUpgrade: (() -> Unit)?, onSave: (() -> Unit)? = null) {
    val context = LocalContext.current
    val settings = koinInject<SettingsRepository>()
    val scope = rememberCoroutineScope()
    var askToSave by remember { mutableStateOf(false) }
    // Without onSave, saving writes the result to the gallery through Image with empty callbacks,
    // and does nothing without a result.
    val save: () -> Unit = onSave ?: { scope.launch { if (result != null) Image({}, context, result, {}) } }
    // Premium is checked at tap time; a user without it gets the save sheet instead of the save.
    DialogComponents.showTopAppBar(
        title = title,
        actionsEnabled = result != null,
        onBack = onNavigateUp,
        onShare = { result?.let { share(context, it) } },
        onDownload = { scope.launch { if (settings.isPremium()) save() else askToSave = true } },
    )
    if (askToSave) {
        // The sheet closes first. The save runs only from onReward, so a dismissed or failed ad
        // saves nothing.
        val watchAd = {
            askToSave = false
            context.findActivity()?.let { RewardedAdCache.getInstance().showOrLoad(it, object : RewardListener {
                override fun onReward() = save()
                override fun onAdDismissed() {}
                override fun onAdFailedToShow(message: String?) {}
            }) }
            Unit
        }
        Dialog(onDismissRequest = { askToSave = false }) {
            // Upgrade closes the sheet and calls onUpgrade only when one was given.
            FeedbackContent({ askToSave = false }, watchAd, { askToSave = false; onUpgrade?.invoke(); Unit }, 3).invoke(currentComposer, 0)
        }
    }
}

private fun share(context: Context, uri: Uri) {
    // file: URIs are wrapped by the app's FileProvider under packageName.fileprovider so the
    // receiver can open them; other schemes go as they are.
    val shared = if (uri.scheme == "file") FileProvider.getUriForFile(context, context.packageName + ".fileprovider", java.io.File(uri.path!!)) else uri
    val intent = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, shared).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // NEW_TASK lets the chooser start from a context that is not an Activity.
    context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Unwraps ContextWrapper layers until an Activity is found, returning null when the chain has
 * none; tailrec turns the walk into a loop.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
