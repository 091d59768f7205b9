@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(InternalComposeApi::class, ExperimentalMaterial3Api::class, KoinInternalApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class, kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.prompt

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsModifierLocal
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.isVisible
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.scrollcapture.ScrollCaptureCandidate
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.DensityWithConverter
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.LinearFontScaleConverter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.media3.common.MediaItem
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.savedstate.SavedStateRegistryOwner
import app.chat.ui.theme.iconTint
import app.chat.ui.theme.surface
import app.player.PlayerState
import app.settings.ComposerCalls
import app.theme.AppColors
import app.theme.AppTheme
import com.facebook.appevents.OperationalData
import com.facebook.appevents.OperationalDataEnum
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.components.Component
import com.google.firebase.components.CycleDetector
import com.google.firebase.components.DependencyCycleException
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.DelegatedCall
import io.ktor.utils.io.ByteReadChannel
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.io.readByteArray
import kotlinx.io.transferFrom
import okio.FileSystem
import okio.Path
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import state.UiState
import subscription.ProfileViewModel

object PromptComposablesKt {

    /** Cached "Filled.Add" icon built by [addIcon]. */
    @JvmField
    var cachedAddIcon: ImageVector? = null

    /** Counter lowered by [decrementCounter], never below zero. */
    @JvmField
    var counter: Int = 0

    /** Stores [owner] in the view tag slot used for the saved state registry owner. */
    @JvmStatic
    fun setSavedStateRegistryOwner(view: View, owner: SavedStateRegistryOwner?) {
        view.setTag(2131362399, owner)
    }

    /**
     * Walks the semantics tree below [node] and reports every visible, vertically scrollable node
     * with a non-empty window bounds to [onCandidate], recursing into each reported node with depth + 1.
     */
    @JvmStatic
    fun visitScrollCandidates(node: SemanticsNode, depth: Int, onCandidate: (ScrollCaptureCandidate) -> Unit) {
        val stack = MutableVector(arrayOfNulls<SemanticsNode>(16), 0)
        var children = node.getChildren(false, false, false)
        // The outer loop is there so a visible node whose bounds are not empty, and which is not a
        // vertical scroll container, can push its own children onto the same stack and go on
        // without recursion. The label lets the inner loop restart the outer one.
        outer@ while (true) {
            // Children are appended at the end and popped from the end, so the traversal is
            // depth-first with the last child first.
            stack.addAll(stack.size, children)
            while (stack.isNotEmpty()) {
                val current = stack.removeAt(stack.size - 1) as SemanticsNode
                if (current.isVisible) {
                    val skipKey = SemanticsProperties.Disabled
                    val config = current.unmergedConfig
                    // Nodes carrying the skip key are dropped along with their whole subtree,
                    // because their children are never pushed.
                    if (config.contains(skipKey)) {
                        continue
                    }
                    val coordinator = current.findCoordinatorToGetBounds()
                    if (coordinator == null) {
                        throw IllegalStateException("Expected semantics node to have a coordinator.")
                    }
                    val bounds = coordinator.boundsInWindow().roundToIntRect()
                    // Empty or inverted window bounds, for example left == right after rounding,
                    // exclude the node and its subtree.
                    if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                        val scrollAction = config.getOrNull(SemanticsActions.ScrollByOffset) as Function2<*, *, *>?
                        val rangeKey = SemanticsProperties.VerticalScrollAxisRange
                        val range = config.getOrNull(rangeKey) as ScrollAxisRange?
                        if (scrollAction != null && range != null && (range.maxValue.invoke() as Number).toFloat() > 0.0f) {
                            val childDepth = depth + 1
                            onCandidate.invoke(ScrollCaptureCandidate(current, childDepth, bounds, coordinator))
                            // The recursion starts a fresh traversal one level deeper, so nested
                            // scrollables report depth + 1 relative to their nearest reported
                            // ancestor.
                            visitScrollCandidates(current, childDepth, onCandidate)
                            continue
                        }
                        children = current.getChildren(false, false, false)
                        // Non-scrollable nodes contribute their children to the same stack, so
                        // depth does not increase for them.
                        continue@outer
                    }
                }
            }
            // The stack is drained, so the traversal is complete.
            return
        }
    }

    /** Creates a call that reuses the request and response of [call] but serves [content] as the body. */
    @JvmStatic
    fun wrapWithContent(call: HttpClientCall, content: ByteReadChannel): HttpClientCall {
        val client = call.client
        // ktor 3's DelegatedCall builds its DelegatedRequest and DelegatedResponse from the call.
        val delegated = DelegatedCall(client, call, { content }, call.response.headers)
        return delegated
    }

    /** Builds a density from the context's display metrics and font scale, falling back to a linear converter. */
    @JvmStatic
    fun createDensity(context: Context): androidx.compose.ui.unit.Density {
        val fontScale = context.resources.configuration.fontScale
        return DensityWithConverter(
            context.resources.displayMetrics.density,
            fontScale,
            FontScaleConverterFactory.forScale(fontScale) ?: LinearFontScaleConverter(fontScale),
        )
    }

    /** Dialog that lets the user report the current image as inappropriate. */
    @JvmStatic
    fun ReportDialog(onDismiss: () -> Unit, onReportInappropriate: () -> Unit, composer: Composer, changed: Int) {
        composer.startRestartGroup(-880446705)
        // Bits 1–3 of changed carry the state of onDismiss. When the caller left them 0 (unknown),
        // the value is compared here: 4 means changed and 2 means the same. Later parameters use
        // the next 3-bit slots, 0x30 then 0x180.
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(onDismiss)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onReportInappropriate)) 32 else 16)
        }
        // 0x13 masks the low "forced" bit plus the 'same' bits of both parameters. 18 (0x12) means
        // both are unchanged and nothing forced a recomposition, so the body can be skipped.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1925286334)
            var value = composer.rememberedValue()
            if (value == Composer.Empty) {
                value = mutableStateOf(null, structuralEqualityPolicy())
                composer.updateRememberedValue(value)
            }
            // The chosen report reason lives here. It is remembered once per dialog instance and
            // never reset by a parameter change.
            val selectedReason = value as MutableState<Any?>
            composer.endReplaceGroup()
            val dialogContent = composableLambda(
                    composer,
                    -1282746330,
                    true,
                    app.feedback.ui.FeedbackContent(selectedReason, onDismiss, onReportInappropriate, 2),
                ) as @androidx.compose.runtime.Composable () -> Unit
            ComposerCalls.run(composer) { Dialog(
                onDismiss,
                content = dialogContent,
            ) }
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // On recomposition the caller's original changed flags are replayed, not the computed
            // dirty bits.
            scope.updateScope { c, _ -> ReportDialog(onDismiss, onReportInappropriate, c, updateChangedFlags(changed or 1)) }
        }
    }

    /** Navigation host of the app; reports the current route to [superPropertiesProvider]. */
    @JvmStatic
    fun NavigationScreen(
        navController: NavHostController,
        modifier: Modifier?,
        isPro: Boolean,
        superPropertiesProvider: analytics.ReportDetails,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(1749844288)
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(navController)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(isPro)) 256 else 128)
        }
        val flags = if ((changed and 0xc00) == 0) dirty or (if (composer.changedInstance(superPropertiesProvider)) 2048 else 1024) else dirty
        // 0x493 covers the 'same' bits of all four parameters plus the force bit. 1170 (0x492)
        // means all four are unchanged.
        if ((flags and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val controllerBits = flags and 0xe
            val entry = ComposerCalls.value(composer) { navController.currentBackStackEntryFlow.collectAsState(null) }.value as NavBackStackEntry?
            val route = entry?.destination?.route
            composer.startReplaceGroup(305934452)
            // The tracking effect is rebuilt when the route or the provider changes. Its
            // launchedEffect is keyed only on route, so a new provider with the same route does
            // not restart tracking.
            val routeChanged = composer.changed(route) or composer.changedInstance(superPropertiesProvider)
            var effect = composer.rememberedValue()
            val empty = Composer.Empty
            if (routeChanged || effect == empty) {
                effect = app.textimage.PathSlashTrimmer(route, superPropertiesProvider, null)
                composer.updateRememberedValue(effect)
            }
            val trackingEffect = effect as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            ComposerCalls.run(composer) { LaunchedEffect(route, trackingEffect as suspend CoroutineScope.() -> Unit) }
            val startRoute = app.textimage.SplashRoute.INSTANCE
            composer.startReplaceGroup(305944572)
            // (flags and 0x380) == 256 means isPro was found changed. The nav graph builder is
            // then recreated so the graph reflects the new pro status.
            val builderChanged = ((flags and 0x380) == 256) or composer.changedInstance(navController)
            var builder = composer.rememberedValue()
            if (builderChanged || builder == empty) {
                builder = app.textimage.NavGraphBuilderAction(0, isPro, navController)
                composer.updateRememberedValue(builder)
            }
            val graphBuilder = builder as Function1<Any?, Any?>
            composer.endReplaceGroup()
            ComposerCalls.run(composer) { NavHost(
                navController, startRoute, modifier ?: Modifier,
                builder = graphBuilder as androidx.navigation.NavGraphBuilder.() -> Unit,
            ) }
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> NavigationScreen(navController, modifier, isPro, superPropertiesProvider, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Screen that shows the image generated for [prompt] and [aspectRatio], with actions to edit the prompt,
     * regenerate, share, download and report the image.
     */
    @JvmStatic
    fun ImageGenerationScreen(
        prompt: String,
        aspectRatio: String,
        isPro: Boolean,
        viewModel: ProfileViewModel?,
        navController: NavHostController,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1897977047)
        var dirty = if ((changed and 6) == 0) (if (composer.changed(prompt)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(aspectRatio)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(isPro)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            // viewModel's slot is always marked uncertain (0x400) because it is a default
            // parameter resolved below. Its bits are cleared after resolution.
            dirty = dirty or 0x400
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedInstance(navController)) 16384 else 8192)
        }
        var screenViewModel: ProfileViewModel? = viewModel
        // 9362 (0x2492) means every parameter is unchanged. The viewModel slot is included, but it
        // is always 0x400 here, so the check depends on the caller having already set those bits.
        if ((dirty and 0x2493) == 9362 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startDefaults()
            val vm: ProfileViewModel
            // Bit 1 set with valid defaults means this is a restart skip of the defaults block.
            // The viewModel passed in is then the one resolved earlier, so it is required
            // non-null.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                dirty = dirty and 0x1c00.inv()
                vm = viewModel!!
            } else {
                // Resolve the view model from the current ViewModelStoreOwner
                composer.startReplaceableGroup(-1614864554)
                val owner = ComposerCalls.value(composer) { LocalViewModelStoreOwner.current }
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ComposerCalls.value(composer) { defaultExtras(owner) }
                val koinScope = ComposerCalls.value(composer) { currentKoinScope() }
                // When no view model is passed, one is resolved through Koin against the nearest
                // ViewModelStoreOwner. The lookup throws if no owner is provided.
                val resolved = resolveViewModel(ProfileViewModel::class, owner.viewModelStore, null, extras, null, koinScope, null)
                composer.endReplaceGroup()
                vm = resolved as ProfileViewModel
                dirty = dirty and 0x1c00.inv()
            }
            screenViewModel = vm
            composer.endDefaults()
            val uiState = ComposerCalls.value(composer) { vm.uiState.collectAsState() }
            composer.startReplaceGroup(1438305349)
            var editedPromptValue = composer.rememberedValue()
            val empty = Composer.Empty
            val policy = structuralEqualityPolicy<Any?>()
            if (editedPromptValue == empty) {
                // The edited prompt starts from the first prompt only. Later changes to prompt do
                // not reset it, because the remember has no keys.
                editedPromptValue = mutableStateOf(prompt, policy)
                composer.updateRememberedValue(editedPromptValue)
            }
            val editedPrompt = editedPromptValue as MutableState<Any?>
            composer.endReplaceGroup()
            val sheetState = ComposerCalls.value(composer) { rememberModalBottomSheetState(false) }
            composer.startReplaceGroup(1438308932)
            var editSheetValue = composer.rememberedValue()
            if (editSheetValue == empty) {
                editSheetValue = mutableStateOf(false, policy)
                composer.updateRememberedValue(editSheetValue)
            }
            val showEditSheet = editSheetValue as MutableState<Any?>
            composer.endReplaceGroup()
            val context = composer.consume(LocalContext) as Context
            composer.startReplaceGroup(1438312228)
            var upgradeDialogValue = composer.rememberedValue()
            if (upgradeDialogValue == empty) {
                upgradeDialogValue = mutableStateOf(false, policy)
                composer.updateRememberedValue(upgradeDialogValue)
            }
            val showUpgradeDialog = upgradeDialogValue as MutableState<Any?>
            // Each of these calls closes the previous replace group and opens the next one while
            // reading its remembered slot. The group keys must stay in this order for slot reuse
            // to line up.
            var reportDialogValue = run { composer.endReplaceGroup(); composer.startReplaceGroup(1438314308); composer.rememberedValue() }
            if (reportDialogValue == empty) {
                reportDialogValue = mutableStateOf(false, policy)
                composer.updateRememberedValue(reportDialogValue)
            }
            val showReportDialog = reportDialogValue as MutableState<Any?>
            var promptDialogValue = run { composer.endReplaceGroup(); composer.startReplaceGroup(1438316580); composer.rememberedValue() }
            if (promptDialogValue == empty) {
                promptDialogValue = mutableStateOf(false, policy)
                composer.updateRememberedValue(promptDialogValue)
            }
            val showPromptDialog = promptDialogValue as MutableState<Any?>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1438322288)
            val stateChanged = composer.changed(uiState) or composer.changedInstance(vm)
            val promptBits = dirty and 0xe
            val ratioBits = dirty and 0x70
            val proBits = dirty and 0x380
            // promptBits == 4, ratioBits == 32 and proBits == 256 are the 'changed' codes of
            // prompt, aspectRatio and isPro. A new job is then built, but launchedEffect is keyed
            // on Unit, so a running collection is not restarted by it.
            val collectInvalid = stateChanged or (promptBits == 4) or (ratioBits == 32) or (proBits == 256)
            var collectJob = composer.rememberedValue()
            if (collectInvalid || collectJob == empty) {
                val job = app.subscription.PaywallPromptJob(vm, prompt, aspectRatio, isPro, uiState)
                composer.updateRememberedValue(job)
                collectJob = job
            }
            val collectEffect: suspend CoroutineScope.() -> Unit = { (collectJob as app.subscription.PaywallPromptJob).run() }
            composer.endReplaceGroup()
            // Keyed on Unit, this effect runs once per entry into composition, even when the job
            // object is replaced later.
            ComposerCalls.run(composer) { LaunchedEffect(Unit, collectEffect) }
            composer.startReplaceGroup(1438331883)
            val promptJobChanged = composer.changedInstance(vm) or composer.changedInstance(context) or composer.changedInstance(navController)
            var promptJob = composer.rememberedValue()
            if (promptJobChanged || promptJob == empty) {
                val job = app.subscription.PlanCollectJob(vm, context, navController, showPromptDialog)
                composer.updateRememberedValue(job)
                promptJob = job
            }
            val promptEffect: suspend CoroutineScope.() -> Unit = { (promptJob as app.subscription.PlanCollectJob).run() }
            composer.endReplaceGroup()
            ComposerCalls.run(composer) { LaunchedEffect(Unit, promptEffect) }
            composer.startReplaceGroup(1438374965)
            if (showPromptDialog.value as Boolean) {
                composer.startReplaceGroup(1438376674)
                var dismissValue = composer.rememberedValue()
                if (dismissValue == empty) {
                    dismissValue = { showPromptDialog.value = false }
                    composer.updateRememberedValue(dismissValue)
                }
                val onDismissPrompt = dismissValue as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(1438380093)
                val confirmChanged = composer.changedInstance(context) or composer.changed(uiState) or
                    composer.changedInstance(vm) or composer.changedInstance(navController)
                var confirmValue = composer.rememberedValue()
                if (confirmChanged || confirmValue == empty) {
                    // The rewarded ad that EditorActionLambda (mode 3) shows for generation is not joined here: the dialog closes and generation goes on.
                    val action = { showPromptDialog.value = false }
                    composer.updateRememberedValue(action)
                    confirmValue = action
                }
                val onConfirmPrompt = confirmValue as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(1438399749)
                val navChanged = composer.changedInstance(navController)
                var upgradeValue = composer.rememberedValue()
                if (navChanged || upgradeValue == empty) {
                    upgradeValue = { showPromptDialog.value = false; navController.navigate(app.textimage.Purchase("text_to_image")) }
                    composer.updateRememberedValue(upgradeValue)
                }
                val onUpgrade = upgradeValue as () -> Unit
                composer.endReplaceGroup()
                ComposerCalls.run(composer) { app.chat.dialogs.DialogComponents.promptDialog(onDismissPrompt, onConfirmPrompt, onUpgrade) }
            }
            composer.endReplaceGroup()
            val modifierCompanion = Modifier
            val colorsLocal = AppTheme.lightProvider
            val screenBackground = modifierCompanion.background(
                Color((composer.consume(colorsLocal) as AppColors).background.toULong()),
                RectangleShape,
            )
            // The whole width: the prompt card takes its own height, leaving the rest to the image and the buttons.
            val fill = Modifier.fillMaxWidth()
            val columnModifier = screenBackground.then(fill)
            val top = Arrangement.Top
            val start = Alignment.Start
            val columnPolicy = ComposerCalls.value(composer) { columnMeasurePolicy(top, start) }
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val nodeFactory = ComposeUiNode.Constructor
            val applier = composer.applier
            // Layout nodes can only be emitted into the expected applier. Anything else aborts
            // composition.
            if (applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written to the node only on insert or when it differs from
            // the remembered one, which avoids a redundant set on each recomposition.
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash); composer.apply(columnHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
            val actionsEnabled = (uiState.value as UiState).actionsEnabled
            composer.startReplaceGroup(-259687530)
            val shareChanged = composer.changed(uiState) or composer.changedInstance(navController) or
                composer.changedInstance(context)
            var shareValue = composer.rememberedValue()
            if (shareChanged || shareValue == empty) {
                // The top bar's back action (ToolbarActionLambda mode 1 reads another screen's state): back to the form.
                val action = { navController.popBackStack(); Unit }
                composer.updateRememberedValue(action)
                shareValue = action
            }
            val onShare = shareValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-259658996)
            val downloadChanged = composer.changed(uiState) or composer.changedInstance(vm) or composer.changedInstance(context)
            var downloadValue = composer.rememberedValue()
            if (downloadChanged || downloadValue == empty) {
                downloadValue = { (uiState.value as UiState).url?.let { media.MediaFiles.saveFile(context, it, "generated_" + System.currentTimeMillis() + ".jpg", true) }; Unit }
                composer.updateRememberedValue(downloadValue)
            }
            val onDownload = downloadValue as () -> Unit
            composer.endReplaceGroup()
            ComposerCalls.run(composer) { app.chat.dialogs.DialogComponents.showTopAppBar("Result", true, actionsEnabled, false, null, onShare, onDownload, null) }
            val padding = 16f
            val contentModifier = fill.padding(padding.dp)
            val contentPolicy = ComposerCalls.value(composer) { columnMeasurePolicy(top, start) }
            val contentHash = composer.compoundKeyHash
            val contentLocals = composer.currentCompositionLocalMap
            val contentMaterialized = composer.materialize(contentModifier)
            if (applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(contentPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(contentLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != contentHash) {
                composer.updateRememberedValue(contentHash); composer.apply(contentHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(contentMaterialized, setModifier)
            val cardTitle = ComposerCalls.value(composer) { stringResource(2131886300) }
            val cardAction = ComposerCalls.value(composer) { stringResource(2131886294) }
            ComposerCalls.run(composer) { app.chat.dialogs.DialogComponents.promptCard(
                cardTitle,
                cardAction,
                editedPrompt.value as String,
                fill,
            ) }
            val error = (uiState.value as UiState).error
            val topStart = Alignment.TopStart
            val boxScope = BoxScopeInstance
            val center = Alignment.Center
            // Error takes priority over the image. An image present together with an error is not
            // shown.
            if (error != null) {
                composer.startReplaceGroup(822821174)
                composer.startReplaceGroup(1689111585)
                val dismissChanged = composer.changed(uiState)
                var dismissValue = composer.rememberedValue()
                if (dismissChanged || dismissValue == empty) {
                    dismissValue = { vm.uiState.value = (uiState.value as UiState).copy(error = null) }
                    composer.updateRememberedValue(dismissValue)
                }
                val onDismissError = dismissValue as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(1689112946)
                // Retry captures prompt, aspectRatio and isPro, so it is rebuilt when any of them
                // is reported changed.
                val retryChanged = composer.changed(uiState) or composer.changedInstance(vm) or
                    (promptBits == 4) or (ratioBits == 32) or (proBits == 256)
                var retryValue = composer.rememberedValue()
                if (retryChanged || retryValue == empty) {
                    retryValue = app.subscription.PlanAction.forImageGeneration(vm, prompt, aspectRatio, isPro)
                    composer.updateRememberedValue(retryValue)
                }
                val onRetry = retryValue as () -> Unit
                composer.endReplaceGroup()
                ComposerCalls.run(composer) { app.chat.dialogs.DialogComponents.errorView(onDismissError, onRetry) }
                composer.endReplaceGroup()
            } else if ((uiState.value as UiState).url != null) {
                composer.startReplaceGroup(823286360)
                composer.startReplaceGroup(1689123924)
                if (showUpgradeDialog.value as Boolean) {
                    composer.startReplaceGroup(1689126813)
                    var dismissValue = composer.rememberedValue()
                    if (dismissValue == empty) {
                        dismissValue = { showUpgradeDialog.value = false }
                        composer.updateRememberedValue(dismissValue)
                    }
                    val onDismissUpgrade = dismissValue as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1689128968)
                    val navChanged = composer.changedInstance(navController)
                    var upgradeValue = composer.rememberedValue()
                    if (navChanged || upgradeValue == empty) {
                        upgradeValue = { showUpgradeDialog.value = false; navController.navigate(app.textimage.Purchase("text_to_image")) }
                        composer.updateRememberedValue(upgradeValue)
                    }
                    val onUpgrade = upgradeValue as () -> Unit
                    composer.endReplaceGroup()
                    ComposerCalls.run(composer) { app.chat.dialogs.DialogComponents.upgradeDialog(onDismissUpgrade, onUpgrade) }
                }
                composer.endReplaceGroup()
                val previewBase = modifierCompanion.fillMaxWidth()
                val surfaceColor = (composer.consume(colorsLocal) as AppColors).surface
                val corner = 12f
                val previewBackground = previewBase.background(surfaceColor, RoundedCornerShape(corner.dp))
                composer.startReplaceGroup(1689142356)
                val openChanged = composer.changed(uiState) or composer.changedInstance(navController)
                var openValue = composer.rememberedValue()
                if (openChanged || openValue == empty) {
                    openValue = { navController.navigate("imagePreview/" + android.net.Uri.encode((uiState.value as UiState).url)) }
                    composer.updateRememberedValue(openValue)
                }
                val onPreviewClick = openValue as () -> Unit
                composer.endReplaceGroup()
                val previewModifier = previewBackground.clickable(onClick = onPreviewClick)
                val previewPolicy = maybeCachedBoxMeasurePolicy(center, false)
                val previewHash = composer.compoundKeyHash
                val previewLocals = composer.currentCompositionLocalMap
                val previewMaterialized = composer.materialize(previewModifier)
                if (applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(previewPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(previewLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != previewHash) {
                    composer.updateRememberedValue(previewHash); composer.apply(previewHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(previewMaterialized, setModifier)
                val clipped = modifierCompanion.clip(RoundedCornerShape(corner.dp))
                val imageBoxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                val imageBoxHash = composer.compoundKeyHash
                val imageBoxLocals = composer.currentCompositionLocalMap
                val imageBoxMaterialized = composer.materialize(clipped)
                if (applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(imageBoxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(imageBoxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != imageBoxHash) {
                    composer.updateRememberedValue(imageBoxHash); composer.apply(imageBoxHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(imageBoxMaterialized, setModifier)
                val imageModifier = modifierCompanion.fillMaxWidth(1.0f)
                ComposerCalls.run(composer) { coil.compose.AsyncImage(
                    (uiState.value as UiState).url, "Generated Image Preview", imageModifier,
                ) }
                val reportBoxModifier = with(boxScope) { modifierCompanion.align(Alignment.TopEnd) }.padding(
                    corner.dp,
                )
                val reportBoxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                val reportBoxHash = composer.compoundKeyHash
                val reportBoxLocals = composer.currentCompositionLocalMap
                val reportBoxMaterialized = composer.materialize(reportBoxModifier)
                if (applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(reportBoxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(reportBoxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != reportBoxHash) {
                    composer.updateRememberedValue(reportBoxHash); composer.apply(reportBoxHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(reportBoxMaterialized, setModifier)
                composer.startReplaceGroup(-971649446)
                var reportClickValue = composer.rememberedValue()
                if (reportClickValue == empty) {
                    reportClickValue = { showReportDialog.value = true }
                    composer.updateRememberedValue(reportClickValue)
                }
                val onReportClick = reportClickValue as () -> Unit
                composer.endReplaceGroup()
                val reportButtonModifier = modifierCompanion.background(
                        Color.Black.copy(alpha = 0.6f),
                        CircleShape,
                    ).size(
                    36f.dp,
                )
                val reportIcon = subscription.ReportComposables.REPORT_IMAGE as @androidx.compose.runtime.Composable () -> Unit
                ComposerCalls.run(composer) { IconButton(onReportClick, reportButtonModifier, content = reportIcon) }
                // The three end(true) calls close, in order, the report box, the clipped image box
                // and the preview box. The end(false) then closes the image branch's replace
                // group. The order must mirror the nested startReusableNode calls.
                composer.endNode()
                composer.endNode()
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(825817634)
                composer.endReplaceGroup()
            }
            val rowModifier = modifierCompanion.fillMaxWidth(1.0f).padding(
                top = padding.dp,
            )
            val centerVertically = Alignment.CenterVertically
            val spacing = 12f
            val rowPolicy = ComposerCalls.value(composer) { rowMeasurePolicy(Arrangement.spacedBy(spacing.dp), centerVertically) }
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            if (applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                composer.updateRememberedValue(rowHash); composer.apply(rowHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
            val buttonSize = 48f
            val editBoxModifier = modifierCompanion.size(buttonSize.dp).then(VerticalAlignElement(Alignment.CenterVertically)).background(
                Color((composer.consume(colorsLocal) as AppColors).surfaceMid.toULong()),
                RoundedCornerShape(spacing.dp),
            )
            val editBoxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            val editBoxHash = composer.compoundKeyHash
            val editBoxLocals = composer.currentCompositionLocalMap
            val editBoxMaterialized = composer.materialize(editBoxModifier)
            if (applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(editBoxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(editBoxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != editBoxHash) {
                composer.updateRememberedValue(editBoxHash); composer.apply(editBoxHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(editBoxMaterialized, setModifier)
            val editPainter = ComposerCalls.value(composer) { painterResource(2131230948) }
            val editIconModifier = with(boxScope) { modifierCompanion.align(center) }.size(18f.dp)
            composer.startReplaceGroup(819018736)
            var editClickValue = composer.rememberedValue()
            if (editClickValue == empty) {
                editClickValue = { showEditSheet.value = true }
                composer.updateRememberedValue(editClickValue)
            }
            val onEditClick = editClickValue as () -> Unit
            composer.endReplaceGroup()
            val editTint = (composer.consume(colorsLocal) as AppColors).iconTint
            ComposerCalls.run(composer) { Icon(
                editPainter,
                "Edit Prompt",
                editIconModifier.clickable(onClick = onEditClick),
                editTint,
            ) }
            composer.endNode()
            val regenerateModifier = modifierCompanion.fillMaxWidth(1.0f).height(
                buttonSize.dp,
            )
            composer.startReplaceGroup(-993284122)
            val regenerateChanged = composer.changedInstance(vm) or (promptBits == 4) or (ratioBits == 32) or (proBits == 256)
            var regenerateValue = composer.rememberedValue()
            if (regenerateChanged || regenerateValue == empty) {
                regenerateValue = app.subscription.PlanAction.forImageGeneration(vm, prompt, aspectRatio, isPro)
                composer.updateRememberedValue(regenerateValue)
            }
            val onRegenerate = regenerateValue as () -> Unit
            composer.endReplaceGroup()
            ComposerCalls.run(composer) { app.imagegen2.StyleChip(regenerateModifier, "Regenerate", onClick = onRegenerate) }
            // These close the regenerate row, the content column and the outer screen column, in
            // that order.
            composer.endNode()
            composer.endNode()
            composer.endNode()
            composer.startReplaceGroup(1438617785)
            if (showEditSheet.value as Boolean) {
                composer.startReplaceGroup(1438617497)
                var dismissSheetValue = composer.rememberedValue()
                if (dismissSheetValue == empty) {
                    dismissSheetValue = { showEditSheet.value = false }
                    composer.updateRememberedValue(dismissSheetValue)
                }
                val onDismissSheet = dismissSheetValue as () -> Unit
                composer.endReplaceGroup()
                val sheetColor = (composer.consume(colorsLocal) as AppColors).surface
                val sheetLambda = composableLambda(
                        composer,
                        793413848,
                        true,
                        app.subscription.ModalSheetContent(editedPrompt as MutableState<String>, vm, aspectRatio, isPro, showEditSheet as MutableState<Boolean>),
                    )
                // Called through a lambda: Kotlin's cast to a one-receiver function type fails on a ComposableLambda.
                val sheetContent: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = { sheetLambda(this, currentComposer, 0) }
                ComposerCalls.run(composer) { ModalBottomSheet(
                    onDismissSheet, sheetState = sheetState,
                    containerColor = sheetColor,
                    content = sheetContent,
                ) }
            }
            composer.endReplaceGroup()
            // The report dialog needs an image as well as the flag, so it is hidden if the image
            // disappears while the flag is still set.
            if (showReportDialog.value as Boolean && (uiState.value as UiState).url != null) {
                composer.startReplaceGroup(1438707872)
                var dismissReportValue = composer.rememberedValue()
                if (dismissReportValue == empty) {
                    dismissReportValue = { showReportDialog.value = false }
                    composer.updateRememberedValue(dismissReportValue)
                }
                val onDismissReport = dismissReportValue as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(1438710118)
                val reportChanged = composer.changedInstance(vm)
                var reportValue = composer.rememberedValue()
                if (reportChanged || reportValue == empty) {
                    reportValue = { vm.uiState.value = vm.uiState.value.copy(showReport = true); showReportDialog.value = false }
                    composer.updateRememberedValue(reportValue)
                }
                val onReport = reportValue as () -> Unit
                composer.endReplaceGroup()
                ReportDialog(onDismissReport, onReport, composer, 6)
            }
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> ImageGenerationScreen(prompt, aspectRatio, isPro, screenViewModel, navController, c, updateChangedFlags(changed or 1)) }
        }
    }

    /** Video surface with controls that fade in and out with the player's playback state. */
    @JvmStatic
    fun PlayerOverlay(
        player: MediaItem?,
        playerState: PlayerState,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1959731040)
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(player)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(playerState)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
        }
        // 0x93 masks the force bit and the 'same' bits of the three parameters. 146 (0x92) means
        // all are unchanged.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1023779344)
            var visibleValue = composer.rememberedValue()
            val empty = Composer.Empty
            if (visibleValue == empty) {
                visibleValue = mutableStateOf(false, structuralEqualityPolicy())
                composer.updateRememberedValue(visibleValue)
            }
            val controlsVisible = visibleValue as MutableState<Any?>
            composer.endReplaceGroup()
            val alpha = ComposerCalls.value(composer) { animateFloatAsState(
                if (controlsVisible.value as Boolean) 1.0f else 0.0f,
                label = "alpha",
            ) }
            val playbackState = playerState.playbackState
            val stateValue = playbackState.intValue
            composer.startReplaceGroup(-1023774588)
            val stateChanged = composer.changed(stateValue)
            var readyValue = composer.rememberedValue()
            // The ready flag is recomputed only when the playback state's int value changes.
            if (stateChanged || readyValue == empty) {
                // Playback state 3 means the player is ready
                readyValue = playbackState.intValue == 3
                composer.updateRememberedValue(readyValue)
            }
            val isReady = readyValue as Boolean
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1023770839)
            val readyChanged = composer.changed(isReady)
            var visibilityJob = composer.rememberedValue()
            if (readyChanged || visibilityJob == empty) {
                val job: suspend CoroutineScope.() -> Unit = { app.player.DelayedVisibilityCoroutine(isReady, controlsVisible as MutableState<Boolean>) }
                visibilityJob = job
                composer.updateRememberedValue(visibilityJob)
            }
            val visibilityEffect = visibilityJob as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            // Keyed on isReady, so the delayed visibility coroutine restarts on each switch
            // between ready and not ready.
            ComposerCalls.run(composer) { LaunchedEffect(isReady, visibilityEffect as suspend CoroutineScope.() -> Unit) }
            composer.startReplaceGroup(-1023766951)
            val stateBits = dirty and 0x70
            // stateBits == 32 means playerState was reported changed. The play job is rebuilt, but
            // the effect key is player alone, so a changed state with the same player does not
            // relaunch it.
            val playChanged = (stateBits == 32) or composer.changedInstance(player)
            var playJob = composer.rememberedValue()
            if (playChanged || playJob == empty) {
                val job: suspend CoroutineScope.() -> Unit = { app.player.PlayMediaCoroutine(playerState, player!!) }
                playJob = job
                composer.updateRememberedValue(playJob)
            }
            val playEffect = playJob as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            ComposerCalls.run(composer) { LaunchedEffect(player, playEffect as suspend CoroutineScope.() -> Unit) }
            val backgroundModifier = (modifier ?: Modifier).background(Color.Black, RectangleShape)
            composer.startReplaceGroup(-1023762108)
            val alphaChanged = composer.changed(alpha)
            var layerValue = composer.rememberedValue()
            if (alphaChanged || layerValue == empty) {
                // The graphics layer block reads the animated alpha, so it is rebuilt when that
                // state object changes.
                layerValue = app.player.ComposeLambda(alpha, 0)
                composer.updateRememberedValue(layerValue)
            }
            val layerBlock = layerValue as androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit
            composer.endReplaceGroup()
            val layeredModifier = backgroundModifier.graphicsLayer(layerBlock)
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = composer.materialize(layeredModifier)
            val nodeFactory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                composer.updateRememberedValue(boxHash); composer.apply(boxHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(boxMaterialized, ComposeUiNode.SetModifier)
            val viewModifier = with(BoxScopeInstance) { Modifier.align(Alignment.Center) }
            composer.startReplaceGroup(1130793861)
            val factoryChanged = stateBits == 32
            var factoryValue = composer.rememberedValue()
            if (factoryChanged || factoryValue == empty) {
                factoryValue = app.player.ComposeLambda(playerState, 1)
                composer.updateRememberedValue(factoryValue)
            }
            val viewFactory = factoryValue as (Context) -> View
            composer.endReplaceGroup()
            ComposerCalls.run(composer) { AndroidView(viewFactory, viewModifier) }
            composer.endNode()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> PlayerOverlay(player, playerState, modifier, c, updateChangedFlags(changed or 1)) }
        }
    }

    /** Puts an IAP parameter into the bundle, the operational data or both, depending on its classification. */
    @JvmStatic
    fun addParameter(key: String, value: String, bundle: Bundle?, operationalData: OperationalData?) {
        val type = OperationalDataEnum.IAPParameters
        // The ordinal index 0–2 comes from parameterType's result. Ordinal 0 goes to the bundle
        // only, 1 to operational data only, and 2 to both. The matching target must be non-null or
        // !! throws.
        when (parameterType(key) - 1) {
            0 -> bundle!!.putCharSequence(key, value)
            1 -> operationalData!!.addParameter(type, key, value)
            2 -> {
                operationalData!!.addParameter(type, key, value)
                bundle!!.putCharSequence(key, value)
            }
        }
    }

    /** Like [addParameter], but creates the bundle or operational data when needed and returns both. */
    @JvmStatic
    fun addParameterAndReturn(
        key: String,
        value: String,
        bundle: Bundle?,
        operationalData: OperationalData?,
    ): Pair<Bundle?, OperationalData?> {
        val type = OperationalDataEnum.IAPParameters
        var params = bundle
        var data = operationalData
        // Same mapping as addParameter. Any target that is missing is created only when the key's
        // classification needs it.
        when (parameterType(key) - 1) {
            0 -> {
                if (params == null) {
                    params = Bundle()
                }
                params.putCharSequence(key, value)
            }
            1 -> {
                if (data == null) {
                    data = OperationalData()
                }
                data.addParameter(type, key, value)
            }
            2 -> {
                if (data == null) {
                    data = OperationalData()
                }
                if (params == null) {
                    params = Bundle()
                }
                data.addParameter(type, key, value)
                params.putCharSequence(key, value)
            }
        }
        // Targets that were not needed are returned as passed in, and may be null.
        return Pair(params, data)
    }

    @JvmStatic
    fun asListenableFuture(deferred: Deferred<*>): ListenableFuture<*> {
        return CallbackToFutureAdapter.getFuture<Any?> { completer ->
            // The future completes as the deferred does: with its value, its failure or cancelled.
            deferred.invokeOnCompletion { cause ->
                if (cause == null) completer.set(deferred.getCompleted()) else if (cause is java.util.concurrent.CancellationException) completer.setCancelled() else completer.setException(cause)
            }
            "Deferred.asListenableFuture"
        }
    }

    /** Maps the view's alpha and visibility to a state: 2 visible, 3 gone, 4 invisible or fully transparent. */
    @JvmStatic
    fun stateFromView(view: View): Int {
        var state = 4
        // Alpha 0 with VISIBLE stays 4, so a fully transparent visible view is reported as
        // invisible.
        if (view.alpha != 0.0f || view.visibility != 0) {
            val visibility = view.visibility
            if (visibility != 0) {
                if (visibility != 4) {
                    if (visibility != 8) {
                        // Only VISIBLE (0), INVISIBLE (4) and GONE (8) are accepted. Any other
                        // value throws.
                        throw IllegalArgumentException("Unknown visibility " + visibility)
                    }
                    state = 3
                }
            } else {
                state = 2
            }
        }
        return state
    }

    /** Suspends until the producer's channel is closed, then runs [block]. */
    @JvmStatic
    suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
        // This must run inside the producer's own coroutine. Calling it from a child or another
        // coroutine fails the check.
        check(coroutineContext[Job.Key] === scope) { "awaitClose() can only be invoked from the producer context" }
        try {
            // The coroutine suspends until the channel's close handler resumes the continuation.
            // Because the continuation is cancellable, cancelling the producer also ends the wait.
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                val cancellable = CancellableContinuationImpl<Unit>(continuation.intercepted(), 1)
                cancellable.initCancellability()
                (scope as ProducerCoroutine<*>).invokeOnClose { cancellable.resumeWith(Result.success(Unit)) }
                cancellable.getResult()
            }
        } finally {
            // The block runs both on normal close and on cancellation, because it sits in finally.
            block()
        }
    }

    /** Whether the point lies inside [rect], edges included. */
    @JvmStatic
    fun containsPoint(rect: Rect, x: Float, y: Float): Boolean {
        val left = rect.left
        // Every edge counts as inside. For example, x equal to rect.right returns true.
        return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
    }

    /** Deletes everything below [directory], rethrowing the first failure after trying all children. */
    @JvmStatic
    fun deleteContents(fileSystem: FileSystem, directory: Path) {
        val children = try {
            fileSystem.list(directory)
        } catch (e: FileNotFoundException) {
            // A directory that does not exist is treated as already empty.
            return
        }
        var exception: IOException? = null
        for (child in children) {
            try {
                if (fileSystem.metadata(child).isDirectory) {
                    // Subdirectories are emptied first, because delete would fail on a non-empty
                    // directory.
                    deleteContents(fileSystem, child)
                }
                fileSystem.delete(child)
            } catch (e: IOException) {
                // Only the first IOException is kept, and the remaining children are still tried.
                if (exception == null) {
                    exception = e
                }
            }
        }
        if (exception != null) {
            throw exception
        }
    }

    /** Throws when a component is provided twice or when the components' dependencies form a cycle. */
    @JvmStatic
    fun detectCycles(components: ArrayList<*>) {
        val nodesByDep = HashMap<CycleDetector.Dep, MutableSet<CycleDetector.ComponentNode>>(components.size)
        var processed = 0
        for (item in components) {
            val component = item as Component<*>
            val node = CycleDetector.ComponentNode(component)
            for (anInterface in component.providedInterfaces) {
                // Any non-zero component type is treated as a multibinding, which may be provided
                // by several components without the duplicate check firing.
                val isMultibinding = !component.isValue
                val dep = CycleDetector.Dep(anInterface, isMultibinding)
                if (!nodesByDep.containsKey(dep)) {
                    nodesByDep[dep] = HashSet()
                }
                val nodes = nodesByDep[dep]!!
                // Duplicates are rejected only for non-multibinding keys. Multibinding and plain
                // keys for the same interface are kept apart because the Dep key includes the
                // flag.
                if (!nodes.isEmpty() && !isMultibinding) {
                    throw IllegalArgumentException("Multiple components provide $anInterface.")
                }
                nodes.add(node)
            }
        }
        for (nodes in nodesByDep.values) {
            for (node in nodes) {
                for (dependency in node.component.dependencies) {
                    // Only dependencies whose injection kind is 0 create edges. Other kinds take
                    // no part in cycle detection.
                    if (dependency.isDirectInjection) {
                        // A dependency of type 2 is looked up as a multibinding key, and any other
                        // type as a plain key. It must match how providers were keyed above, or
                        // the lookup finds nothing.
                        val isSet = dependency.isSet
                        // Dependencies with no provider are skipped rather than reported here.
                        val dependencyNodes = nodesByDep[CycleDetector.Dep(dependency.`interface`, isSet)] ?: continue
                        for (dependencyNode in dependencyNodes) {
                            node.addDependency(dependencyNode)
                            dependencyNode.addDependent(node)
                        }
                    }
                }
            }
        }
        val allNodes = HashSet<CycleDetector.ComponentNode>()
        for (nodes in nodesByDep.values) {
            allNodes.addAll(nodes)
        }
        // Remove nodes without dependents until none are left
        val roots = HashSet<CycleDetector.ComponentNode>()
        for (node in allNodes) {
            if (node.isRoot) {
                roots.add(node)
            }
        }
        // Kahn-style peeling: a node is removed once nothing depends on it, and removing it may
        // free its own dependencies. Nodes on a cycle always keep a dependent, so they are never
        // reached and processed stays below the component count.
        while (!roots.isEmpty()) {
            val node = roots.iterator().next()
            roots.remove(node)
            processed++
            for (dependency in node.dependencies) {
                dependency.removeDependent(node)
                if (dependency.isRoot) {
                    roots.add(dependency)
                }
            }
        }
        // Every component maps to exactly one node, so processed equals components.size only when
        // all nodes were peeled. A component providing no interfaces gets no node and is never
        // counted, so it also makes this check fail.
        if (processed == components.size) {
            return
        }
        // Left-over nodes with both a dependent and a dependency are reported. Nodes that merely
        // depend on the cycle, and so still have dependencies but no dependents, were already
        // peeled and are not listed.
        val cyclic = ArrayList<Component<*>>()
        for (node in allNodes) {
            if (!node.isRoot && !node.isLeaf) {
                cyclic.add(node.component)
            }
        }
        throw DependencyCycleException(cyclic)
    }

    @JvmStatic
    fun decrementCounter() {
        var value = counter
        // The counter stops at zero. Calling this at zero has no effect.
        if (value > 0) {
            value--
            counter = value
        }
    }

    /** Looks up the saved state registry owner stored on the view or one of its ancestors. */
    @JvmStatic
    fun findSavedStateRegistryOwner(view: View): SavedStateRegistryOwner? {
        // Walks from the view up through its parents and returns the first owner found. The view
        // itself is checked before its ancestors.
        return generateSequence(view) { it.parent as? View }
            .mapNotNull { it.getTag(2131362399) as? SavedStateRegistryOwner }
            .firstOrNull()
    }

    /** The "Filled.Add" icon, built once and cached. */
    @JvmStatic
    fun addIcon(): ImageVector {
        val cached = cachedAddIcon
        if (cached != null) {
            return cached
        }
        // The viewport is 24 by 24 units, matching the default size of 24 by 24.
        val builder = ImageVector.Builder("Filled.Add", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
        val fillType = DefaultFillType
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        // The path traces a plus sign with arms 2 units thick, from 5 to 19 on both axes.
        path.moveTo(19.0f, 13.0f)
        path.horizontalLineToRelative(-6.0f)
        path.verticalLineToRelative(6.0f)
        path.horizontalLineToRelative(-2.0f)
        path.verticalLineToRelative(-6.0f)
        val nodes = path.nodes
        path.horizontalLineTo(5.0f)
        path.verticalLineToRelative(-2.0f)
        path.horizontalLineToRelative(6.0f)
        path.verticalLineTo(5.0f)
        path.horizontalLineToRelative(2.0f)
        path.verticalLineToRelative(6.0f)
        path.horizontalLineToRelative(6.0f)
        path.verticalLineToRelative(2.0f)
        path.close()
        builder.addPath(nodes, fillType, "", fill)
        val icon = builder.build()
        // The cache is not synchronised. Concurrent first calls may each build an icon, and the
        // last one stored wins.
        cachedAddIcon = icon
        return icon
    }

    /** Reads an IAP parameter, preferring the operational data over the bundle. */
    @JvmStatic
    fun getParameter(key: String, bundle: Bundle?, operationalData: OperationalData?): Any? {
        val type = OperationalDataEnum.IAPParameters
        val dataValue = if (operationalData != null && operationalData.operationalData.containsKey(type)) {
            (operationalData.operationalData[type] as Map<*, *>?)?.get(key)
        } else {
            null
        }
        val bundleValue = bundle?.getCharSequence(key)
        // A value in operational data takes precedence over one in the bundle. When neither holds
        // the key, the result is null.
        return dataValue ?: bundleValue
    }

    /** Classifies an IAP parameter key: 2 or 3 when it is in the first or second configured key set, 1 otherwise. */
    @JvmStatic
    fun parameterType(parameter: String): Int {
        val type = OperationalDataEnum.IAPParameters
        val classifications = OperationalData.parameterClassifications
        val firstSet = (classifications[type] as Pair<*, *>?)?.first as Set<*>?
        val secondSet = (classifications[type] as Pair<*, *>?)?.second as Set<*>?
        if (firstSet != null && firstSet.contains(parameter)) {
            // Membership in the first set is checked first, so a key listed in both sets is
            // classified 2.
            return 2
        }
        if (secondSet != null && secondSet.contains(parameter)) {
            return 3
        }
        return 1
    }

    @JvmStatic
    fun invariantProjection(type: KType): KTypeProjection {
        return KTypeProjection(KVariance.INVARIANT, type)
    }

    /** Adds a remembered layout element to [modifier] when [enabled] is true. */
    @JvmStatic
    internal fun layoutElement(
        modifier: Modifier?,
        state: LazyLayoutBeyondBoundsState?,
        itemProvider: LazyLayoutBeyondBoundsInfo?,
        reverse: Boolean,
        layoutConfig: LayoutDirection?,
        orientation: Orientation?,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
    ): Modifier? {
        var result = modifier
        if (!enabled) {
            composer.startReplaceGroup(-1890658823)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1890632411)
            // For each parameter, ((bits xor uncertain) > changed-code) means the caller gave no
            // 'same' guarantee, so the value is compared. Otherwise only an explicit 'changed'
            // code forces the element to be rebuilt.
            val invalid =
                (((changed and 0x70) xor 0x30) > 32 && composer.changed(state) || (changed and 0x30) == 32) or
                    (((changed and 0x380) xor 0x180) > 256 && composer.changed(itemProvider) || (changed and 0x180) == 256) or
                    (((changed and 0x1c00) xor 0xc00) > 2048 && composer.changed(reverse) || (changed and 0xc00) == 2048) or
                    (((changed and 0xe000) xor 0x6000) > 16384 && composer.changed(layoutConfig) || (changed and 0x6000) == 16384) or
                    (((changed and 0x70000) xor 0x30000) > 131072 && composer.changed(orientation) || (changed and 0x30000) == 131072)
            var element = composer.rememberedValue()
            if (invalid || element == Composer.Empty) {
                element = LazyLayoutBeyondBoundsModifierLocal(state!!, itemProvider!!, reverse, layoutConfig!!, orientation!!)
                composer.updateRememberedValue(element)
            }
            // When enabled, modifier must be non-null or !! throws. When disabled, the modifier is
            // returned unchanged, which may be null.
            result = modifier!!.then(element as LazyLayoutBeyondBoundsModifierLocal)
            composer.endReplaceGroup()
        }
        return result
    }

    /** Size of the item along the main axis, unpacked from its packed size. */
    @JvmStatic
    fun mainAxisSize(item: LazyStaggeredGridItemInfo, orientation: Orientation?): Int {
        // packedSize holds width in the high 32 bits and height in the low 32 bits. For example,
        // 0x0000006400000032 gives 50 when vertical and 100 otherwise.
        return (if (orientation == Orientation.Vertical) item.size.packedValue and 0xffffffffL else item.size.packedValue shr 32).toInt()
    }

    /** Copies [length] readable bytes from [source] into [destination] and consumes them. */
    @JvmStatic
    fun readFully(source: kotlinx.io.Buffer, destination: ByteBuffer, length: Int) {
        // ktor 3's buffer is kotlinx-io's: its size is the readable bytes. Fewer than length throws
        // before destination is touched.
        if (source.size < length) {
            throw EOFException("Not enough bytes to read a buffer content of size " + length + '.')
        }
        val limit = destination.limit()
        try {
            // The destination limit is narrowed so the copy writes exactly length bytes, and it is
            // restored afterwards even if the copy throws.
            destination.limit(destination.position() + length)
            // Reading consumes the bytes from the source.
            destination.put(source.readByteArray(length))
        } finally {
            destination.limit(limit)
        }
    }

    @JvmStatic
    fun resetFromBuffer(chunk: kotlinx.io.Buffer, child: ByteBuffer) {
        // ktor 3's chunk is kotlinx-io's buffer: its content becomes the child's bytes written so
        // far (up to its position).
        chunk.clear()
        chunk.transferFrom(child.duplicate().apply { flip() })
    }

    /** Rounds to the nearest int, clamping to the int range. */
    @JvmStatic
    fun roundToInt(value: Double): Int {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        // Values outside the Int range are clamped. Math.round alone would return a Long that
        // toInt would wrap, so 3e9 gives Int.MAX_VALUE here.
        return if (value > 2.147483647E09) {
            Int.MAX_VALUE
        } else if (value < -2.147483648E09) {
            Int.MIN_VALUE
        } else {
            Math.round(value).toInt()
        }
    }

    @JvmStatic
    fun roundToInt(value: Float): Int {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        // Math.round(Float) already saturates to the Int range, so only NaN needs rejecting.
        return Math.round(value)
    }

    @JvmStatic
    fun roundToLong(value: Double): Long {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        // Math.round(Double) saturates to the Long range. NaN is rejected because Math.round would
        // otherwise return 0.
        return Math.round(value)
    }
}
