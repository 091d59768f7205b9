package app.ui.prompt

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.platform.LocalContext
import com.facebook.appevents.OperationalData
import com.facebook.appevents.OperationalDataEnum
import io.ktor.utils.io.ByteReadChannel
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import Z.Composer
import Z.MutableState
import l0.Modifier
import app.subscription.ProfileViewModel

object PromptComposablesKt {

    /** Cached "Filled.Add" icon built by [addIcon]. */
    @JvmField
    var cachedAddIcon: y0.ImageVector? = null

    /** Counter lowered by [decrementCounter], never below zero. */
    @JvmField
    var counter: Int = 0

    /** Stores [owner] in the view tag slot used for the saved state registry owner. */
    @JvmStatic
    fun setSavedStateRegistryOwner(view: View, owner: v3.SavedStateRegistryOwner?) {
        view.setTag(2131362399, owner)
    }

    /**
     * Walks the semantics tree below [node] and reports every visible, vertically scrollable node
     * with a non-empty window bounds to [onCandidate], recursing into each reported node with depth + 1.
     */
    @JvmStatic
    fun visitScrollCandidates(node: R0.SemanticsNode, depth: Int, onCandidate: Q0.CandidateCallback) {
        val stack = b0.MutableVector(arrayOfNulls<R0.SemanticsNode>(16))
        var children = node.getChildren(false, false, false)
        // The outer loop is there so a visible node whose bounds are not empty, and which is not a
        // vertical scroll container, can push its own children onto the same stack and go on
        // without recursion. The label lets the inner loop restart the outer one.
        outer@ while (true) {
            // Children are appended at the end and popped from the end, so the traversal is
            // depth-first with the last child first.
            stack.addAll(stack.size, children)
            while (stack.isNotEmpty()) {
                val current = stack.removeAt(stack.size - 1) as R0.SemanticsNode
                if (L0.SemanticsChecks.isVisible(current)) {
                    val skipKey = R0.SemanticsKeys.skipKey
                    val config = current.unmergedConfig
                    // Nodes carrying the skip key are dropped along with their whole subtree,
                    // because their children are never pushed.
                    if (config.props.containsKey(skipKey)) {
                        continue
                    }
                    val coordinator = current.findCoordinator()
                    if (coordinator == null) {
                        android.support.v4.media.session.b_2.K("Expected semantics node to have a coordinator.")
                        throw NullPointerException()
                    }
                    val bounds = x4.RectRounding.roundToIntRect(I0.CoordinateBounds.windowBounds(coordinator))
                    // Empty or inverted window bounds, for example left == right after rounding,
                    // exclude the node and its subtree.
                    if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                        val scrollAction = P3.ConfigLookups.getOrNull(config, R0.ActionKeys.scrollAction) as Function2<*, *, *>?
                        val rangeKey = R0.SemanticsKeys.verticalScrollRange
                        val range = config.props.get(rangeKey) as R0.ScrollAxisRange?
                        if (scrollAction != null && range != null && (range.maxValue.invoke() as Number).toFloat() > 0.0f) {
                            val childDepth = depth + 1
                            onCandidate.invoke(Q0.ScrollCandidate(current, childDepth, bounds, coordinator))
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
    fun wrapWithContent(call: Y9.HttpClientCall, content: ByteReadChannel): ga.DelegatedCall {
        val client = call.client
        val delegated = ga.DelegatedCall(client)
        val request = call.getRequest()
        delegated.request = Y9.DelegatedRequest(delegated, request)
        val response = call.getResponse()
        delegated.response = ga.DelegatedResponse(delegated, content, response)
        return delegated
    }

    /** Builds a density from the context's display metrics and font scale, falling back to a linear converter. */
    @JvmStatic
    fun createDensity(context: Context): f1.DensityImpl {
        val fontScale = context.resources.configuration.fontScale
        return f1.DensityImpl(
            context.resources.displayMetrics.density,
            fontScale,
            fontscale.FontScaleConverterFactory.forScale(fontScale) ?: f1.LinearFontScaleConverter(fontScale),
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
            if (value == Z.ComposerDefaults.empty) {
                value = Z.RuntimeFunctions.mutableStateOf(null, Z.RuntimeMarker.structuralPolicy)
                composer.updateRememberedValue(value)
            }
            // The chosen report reason lives here. It is remembered once per dialog instance and
            // never reset by a parameter change.
            val selectedReason = value as MutableState<Any?>
            composer.end(false)
            com.facebook.appevents.g_2.F(
                onDismiss,
                null,
                app.state.ComposableLambdas.rememberLambda(
                    -1282746330,
                    Z8.FeedbackContent(selectedReason, onDismiss, onReportInappropriate, 2),
                    composer,
                ),
                composer,
                (dirty and 0xe) or 0x180,
                2,
            )
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // On recomposition the caller's original changed flags are replayed, not the computed
            // dirty bits.
            scope.updateBlock = R8.DialogRecompose(onDismiss, onReportInappropriate, changed, 1)
        }
    }

    /** Navigation host of the app; reports the current route to [superPropertiesProvider]. */
    @JvmStatic
    fun NavigationScreen(
        navController: i3.AppNavController,
        modifier: Modifier?,
        isPro: Boolean,
        superPropertiesProvider: app.analytics2.SuperPropertiesProvider,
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
            val entry = Z.RuntimeFunctions.collectAsState(navController.backStackFlow, null, null, composer, 48, 2).value as i3.BackStackEntry?
            val route = entry?.destination?.route
            composer.startReplaceGroup(305934452)
            // The tracking effect is rebuilt when the route or the provider changes. Its
            // launchedEffect is keyed only on route, so a new provider with the same route does
            // not restart tracking.
            val routeChanged = composer.changed(route) or composer.changedInstance(superPropertiesProvider)
            var effect = composer.rememberedValue()
            val empty = Z.ComposerDefaults.empty
            if (routeChanged || effect == empty) {
                effect = V8.ScreenTrackingEffect(route, superPropertiesProvider, null)
                composer.updateRememberedValue(effect)
            }
            val trackingEffect = effect as Function2<Any?, Any?, Any?>
            composer.end(false)
            Z.RuntimeFunctions.launchedEffect(composer, route, trackingEffect)
            val startRoute = V8.StartRoute.INSTANCE
            composer.startReplaceGroup(305944572)
            // (flags and 0x380) == 256 means isPro was found changed. The nav graph builder is
            // then recreated so the graph reflects the new pro status.
            val builderChanged = ((flags and 0x380) == 256) or composer.changedInstance(navController)
            var builder = composer.rememberedValue()
            if (builderChanged || builder == empty) {
                builder = V8.NavGraphBuilderLambda(isPro, navController, 0)
                composer.updateRememberedValue(builder)
            }
            val graphBuilder = builder as Function1<Any?, Any?>
            composer.end(false)
            k5.ComposeUtils.navHost(
                navController, startRoute, modifier, null, null, null, null, null, null, null, null,
                graphBuilder, composer, controllerBits or ((flags shl 3) and 0x380), 0,
            )
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = V8.NavigationRecompose(navController, modifier, isPro, superPropertiesProvider, changed)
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
        navController: i3.AppNavController,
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
                val owner = T1.ViewModelOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = com.facebook.appevents.j_2.b0(owner, composer)
                val koinScope = qc.KoinComposables.currentScope(composer)
                // When no view model is passed, one is resolved through Koin against the nearest
                // ViewModelStoreOwner. The lookup throws if no owner is provided.
                val resolved = V6.ViewModelResolver.resolveViewModel(ProfileViewModel::class, owner.viewModelStore, extras, koinScope)
                composer.end(false)
                vm = resolved as ProfileViewModel
                dirty = dirty and 0x1c00.inv()
            }
            screenViewModel = vm
            composer.endDefaults()
            val uiState = Z.RuntimeFunctions.collectState(vm.uiState, composer)
            composer.startReplaceGroup(1438305349)
            var editedPromptValue = composer.rememberedValue()
            val empty = Z.ComposerDefaults.empty
            val policy = Z.RuntimeMarker.structuralPolicy
            if (editedPromptValue == empty) {
                // The edited prompt starts from the first prompt only. Later changes to prompt do
                // not reset it, because the remember has no keys.
                editedPromptValue = Z.RuntimeFunctions.mutableStateOf(prompt, policy)
                composer.updateRememberedValue(editedPromptValue)
            }
            val editedPrompt = editedPromptValue as MutableState<Any?>
            composer.end(false)
            val sheetState = W.BottomSheets.rememberSheetState(0, 3, composer, false)
            composer.startReplaceGroup(1438308932)
            var editSheetValue = composer.rememberedValue()
            if (editSheetValue == empty) {
                editSheetValue = Z.RuntimeFunctions.mutableStateOf(false, policy)
                composer.updateRememberedValue(editSheetValue)
            }
            val showEditSheet = editSheetValue as MutableState<Any?>
            composer.end(false)
            val context = composer.consume(LocalContext) as Context
            composer.startReplaceGroup(1438312228)
            var upgradeDialogValue = composer.rememberedValue()
            if (upgradeDialogValue == empty) {
                upgradeDialogValue = Z.RuntimeFunctions.mutableStateOf(false, policy)
                composer.updateRememberedValue(upgradeDialogValue)
            }
            val showUpgradeDialog = upgradeDialogValue as MutableState<Any?>
            // Each of these calls closes the previous replace group and opens the next one while
            // reading its remembered slot. The group keys must stay in this order for slot reuse
            // to line up.
            var reportDialogValue = A.ComposerGroups.restartGroupAndRemember(composer, false, 1438314308)
            if (reportDialogValue == empty) {
                reportDialogValue = Z.RuntimeFunctions.mutableStateOf(false, policy)
                composer.updateRememberedValue(reportDialogValue)
            }
            val showReportDialog = reportDialogValue as MutableState<Any?>
            var promptDialogValue = A.ComposerGroups.restartGroupAndRemember(composer, false, 1438316580)
            if (promptDialogValue == empty) {
                promptDialogValue = Z.RuntimeFunctions.mutableStateOf(false, policy)
                composer.updateRememberedValue(promptDialogValue)
            }
            val showPromptDialog = promptDialogValue as MutableState<Any?>
            composer.end(false)
            val flag = composer.consume(app.main.AppThemeKt.localFlag) as Boolean
            val tracker = composer.consume(app.chat.dialogs.DialogComponents.localEventTracker) as B8.EventTracker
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
                val job = app.subscription.PlanCollectJob(vm, prompt, aspectRatio, isPro, uiState, null)
                composer.updateRememberedValue(job)
                collectJob = job
            }
            val collectEffect = collectJob as Function2<Any?, Any?, Any?>
            composer.end(false)
            // Keyed on Unit, this effect runs once per entry into composition, even when the job
            // object is replaced later.
            Z.RuntimeFunctions.launchedEffect(composer, Unit, collectEffect)
            composer.startReplaceGroup(1438331883)
            val promptJobChanged = composer.changedInstance(vm) or composer.changedInstance(context) or composer.changedInstance(navController)
            var promptJob = composer.rememberedValue()
            if (promptJobChanged || promptJob == empty) {
                val job = app.subscription.PaywallPromptJob(vm, context, navController, showPromptDialog, null)
                composer.updateRememberedValue(job)
                promptJob = job
            }
            val promptEffect = promptJob as Function2<Any?, Any?, Any?>
            composer.end(false)
            Z.RuntimeFunctions.launchedEffect(composer, Unit, promptEffect)
            composer.startReplaceGroup(1438374965)
            if (showPromptDialog.value as Boolean) {
                composer.startReplaceGroup(1438376674)
                var dismissValue = composer.rememberedValue()
                if (dismissValue == empty) {
                    dismissValue = H8.ClickAction(showPromptDialog, 29)
                    composer.updateRememberedValue(dismissValue)
                }
                val onDismissPrompt = dismissValue as () -> Unit
                composer.end(false)
                composer.startReplaceGroup(1438380093)
                val confirmChanged = composer.changedInstance(context) or composer.changed(uiState) or
                    composer.changedInstance(vm) or composer.changedInstance(navController)
                var confirmValue = composer.rememberedValue()
                if (confirmChanged || confirmValue == empty) {
                    val action = app.export.EditorActionLambda(context, showPromptDialog, navController, uiState, vm, 3)
                    composer.updateRememberedValue(action)
                    confirmValue = action
                }
                val onConfirmPrompt = confirmValue as () -> Unit
                composer.end(false)
                composer.startReplaceGroup(1438399749)
                val navChanged = composer.changedInstance(navController)
                var upgradeValue = composer.rememberedValue()
                if (navChanged || upgradeValue == empty) {
                    upgradeValue = H8.DispatchAction(navController, showPromptDialog, 9)
                    composer.updateRememberedValue(upgradeValue)
                }
                val onUpgrade = upgradeValue as () -> Unit
                composer.end(false)
                app.chat.dialogs.DialogComponents.promptDialog(onDismissPrompt, onConfirmPrompt, onUpgrade, composer, 6)
            }
            composer.end(false)
            val modifierCompanion = l0.ModifierCompanion.instance
            val colorsLocal = u9.AppTheme.localColors
            val screenBackground = androidx.compose.foundation.a_2.b(
                modifierCompanion,
                (composer.consume(colorsLocal) as u9.AppColors).background,
                s0.Shapes.rectangle,
            )
            val fill = androidx.compose.foundation.layout.c_2.c
            val columnModifier = screenBackground.then(fill)
            val top = F.Arrangement.top
            val start = l0.AlignmentDefaults.start
            val columnPolicy = F.ColumnLayout.columnMeasurePolicy(top, start, composer, 0)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap()
            val columnMaterialized = l0.ComposedModifiers.materialize(composer, columnModifier)
            val nodeFactory = K0.ComposeNodes.constructor
            val applier = composer.applier
            // Layout nodes can only be emitted into the expected applier. Anything else aborts
            // composition.
            if (applier !is Z.Applier<*>) {
                Z.RuntimeFunctions.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = K0.ComposeNodes.setMeasurePolicy
            Z.RuntimeFunctions.setNodeValue(composer, columnPolicy, setMeasurePolicy)
            val setLocals = K0.ComposeNodes.setCompositionLocalMap
            Z.RuntimeFunctions.setNodeValue(composer, columnLocals, setLocals)
            val setKeyHash = K0.ComposeNodes.setCompositeKeyHash
            // The composite key hash is written to the node only on insert or when it differs from
            // the remembered one, which avoids a redundant set on each recomposition.
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                l.InlineHelpers.updateCompositeKeyHash(columnHash, composer, columnHash, setKeyHash)
            }
            val setModifier = K0.ComposeNodes.setModifier
            Z.RuntimeFunctions.setNodeValue(composer, columnMaterialized, setModifier)
            val actionsEnabled = (uiState.value as q9.ImageUiState).actionsEnabled
            composer.startReplaceGroup(-259687530)
            val shareChanged = composer.changed(uiState) or composer.changedInstance(navController) or
                composer.changed(flag) or composer.changed(tracker) or composer.changedInstance(context)
            var shareValue = composer.rememberedValue()
            if (shareChanged || shareValue == empty) {
                val action = app.export.ToolbarActionLambda(navController, flag, tracker, context, uiState, showUpgradeDialog, 1)
                composer.updateRememberedValue(action)
                shareValue = action
            }
            val onShare = shareValue as () -> Unit
            composer.end(false)
            composer.startReplaceGroup(-259658996)
            val downloadChanged = composer.changed(uiState) or composer.changedInstance(vm) or composer.changedInstance(context)
            var downloadValue = composer.rememberedValue()
            if (downloadChanged || downloadValue == empty) {
                downloadValue = H8.StreamAction(uiState, vm, context, 10)
                composer.updateRememberedValue(downloadValue)
            }
            val onDownload = downloadValue as () -> Unit
            composer.end(false)
            app.chat.dialogs.DialogComponents.topBar("Result", true, actionsEnabled, false, null, onShare, onDownload, null, composer, 54, 152)
            val padding = 16f
            val contentModifier = androidx.compose.foundation.layout.a_2.i(fill, padding)
            val contentPolicy = F.ColumnLayout.columnMeasurePolicy(top, start, composer, 0)
            val contentHash = composer.compoundKeyHash
            val contentLocals = composer.currentCompositionLocalMap()
            val contentMaterialized = l0.ComposedModifiers.materialize(composer, contentModifier)
            if (applier !is Z.Applier<*>) {
                Z.RuntimeFunctions.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Z.RuntimeFunctions.setNodeValue(composer, contentPolicy, setMeasurePolicy)
            Z.RuntimeFunctions.setNodeValue(composer, contentLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != contentHash) {
                l.InlineHelpers.updateCompositeKeyHash(contentHash, composer, contentHash, setKeyHash)
            }
            Z.RuntimeFunctions.setNodeValue(composer, contentMaterialized, setModifier)
            app.chat.dialogs.DialogComponents.promptCard(
                a.StringResources.stringResource(2131886300, composer),
                a.StringResources.stringResource(2131886294, composer),
                (uiState.value as q9.ImageUiState).promptText,
                fill,
                false,
                composer,
                3072,
                16,
            )
            val error = (uiState.value as q9.ImageUiState).error
            val topStart = l0.AlignmentDefaults.topStart
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val center = l0.AlignmentDefaults.center
            // Error takes priority over the image. An image present together with an error is not
            // shown.
            if (error != null) {
                composer.startReplaceGroup(822821174)
                composer.startReplaceGroup(1689111585)
                val dismissChanged = composer.changed(uiState)
                var dismissValue = composer.rememberedValue()
                if (dismissChanged || dismissValue == empty) {
                    dismissValue = H8.RetryAction(uiState, 7)
                    composer.updateRememberedValue(dismissValue)
                }
                val onDismissError = dismissValue as () -> Unit
                composer.end(false)
                composer.startReplaceGroup(1689112946)
                // Retry captures prompt, aspectRatio and isPro, so it is rebuilt when any of them
                // is reported changed.
                val retryChanged = composer.changed(uiState) or composer.changedInstance(vm) or
                    (promptBits == 4) or (ratioBits == 32) or (proBits == 256)
                var retryValue = composer.rememberedValue()
                if (retryChanged || retryValue == empty) {
                    retryValue = J8.EditorAction(vm, prompt, aspectRatio, isPro, uiState)
                    composer.updateRememberedValue(retryValue)
                }
                val onRetry = retryValue as () -> Unit
                composer.end(false)
                app.chat.dialogs.DialogComponents.errorView(onDismissError, onRetry, composer, 0)
                composer.end(false)
            } else if ((uiState.value as q9.ImageUiState).image != null) {
                composer.startReplaceGroup(823286360)
                composer.startReplaceGroup(1689123924)
                if (showUpgradeDialog.value as Boolean) {
                    composer.startReplaceGroup(1689126813)
                    var dismissValue = composer.rememberedValue()
                    if (dismissValue == empty) {
                        dismissValue = app.subscription.PlanAction(showUpgradeDialog, 0)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val onDismissUpgrade = dismissValue as () -> Unit
                    composer.end(false)
                    composer.startReplaceGroup(1689128968)
                    val navChanged = composer.changedInstance(navController)
                    var upgradeValue = composer.rememberedValue()
                    if (navChanged || upgradeValue == empty) {
                        upgradeValue = H8.DispatchAction(navController, showUpgradeDialog, 8)
                        composer.updateRememberedValue(upgradeValue)
                    }
                    val onUpgrade = upgradeValue as () -> Unit
                    composer.end(false)
                    app.chat.dialogs.DialogComponents.upgradeDialog(onDismissUpgrade, onUpgrade, composer, 6)
                }
                composer.end(false)
                val previewBase = F.SizeModifiers.previewSize(modifierCompanion)
                val surfaceColor = (composer.consume(colorsLocal) as u9.AppColors).surface
                val corner = 12f
                val previewBackground = androidx.compose.foundation.a_2.b(previewBase, surfaceColor, M.CornerShapes.rounded(corner))
                composer.startReplaceGroup(1689142356)
                val openChanged = composer.changed(uiState) or composer.changedInstance(navController)
                var openValue = composer.rememberedValue()
                if (openChanged || openValue == empty) {
                    openValue = H8.IndexedAction(18, uiState, navController)
                    composer.updateRememberedValue(openValue)
                }
                val onPreviewClick = openValue as () -> Unit
                composer.end(false)
                val previewModifier = u5.ClickModifiers.clickable(previewBackground, onPreviewClick)
                val previewPolicy = F.BoxLayout.boxMeasurePolicy(center, false)
                val previewHash = composer.compoundKeyHash
                val previewLocals = composer.currentCompositionLocalMap()
                val previewMaterialized = l0.ComposedModifiers.materialize(composer, previewModifier)
                if (applier !is Z.Applier<*>) {
                    Z.RuntimeFunctions.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Z.RuntimeFunctions.setNodeValue(composer, previewPolicy, setMeasurePolicy)
                Z.RuntimeFunctions.setNodeValue(composer, previewLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != previewHash) {
                    l.InlineHelpers.updateCompositeKeyHash(previewHash, composer, previewHash, setKeyHash)
                }
                Z.RuntimeFunctions.setNodeValue(composer, previewMaterialized, setModifier)
                val clipped = k5.ComposeUtils.clip(modifierCompanion, M.CornerShapes.rounded(corner))
                val imageBoxPolicy = F.BoxLayout.boxMeasurePolicy(topStart, false)
                val imageBoxHash = composer.compoundKeyHash
                val imageBoxLocals = composer.currentCompositionLocalMap()
                val imageBoxMaterialized = l0.ComposedModifiers.materialize(composer, clipped)
                if (applier !is Z.Applier<*>) {
                    Z.RuntimeFunctions.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Z.RuntimeFunctions.setNodeValue(composer, imageBoxPolicy, setMeasurePolicy)
                Z.RuntimeFunctions.setNodeValue(composer, imageBoxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != imageBoxHash) {
                    l.InlineHelpers.updateCompositeKeyHash(imageBoxHash, composer, imageBoxHash, setKeyHash)
                }
                Z.RuntimeFunctions.setNodeValue(composer, imageBoxMaterialized, setModifier)
                val imageModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                U3.AsyncImages.asyncImage(
                    (uiState.value as q9.ImageUiState).image, "Generated Image Preview", imageModifier,
                    null, null, null, null, 0.0f, null, 0, composer, 432, 1016,
                )
                val reportBoxModifier = androidx.compose.foundation.layout.a_2.i(
                    boxScope.a(modifierCompanion, l0.AlignmentDefaults.topEnd),
                    corner,
                )
                val reportBoxPolicy = F.BoxLayout.boxMeasurePolicy(topStart, false)
                val reportBoxHash = composer.compoundKeyHash
                val reportBoxLocals = composer.currentCompositionLocalMap()
                val reportBoxMaterialized = l0.ComposedModifiers.materialize(composer, reportBoxModifier)
                if (applier !is Z.Applier<*>) {
                    Z.RuntimeFunctions.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Z.RuntimeFunctions.setNodeValue(composer, reportBoxPolicy, setMeasurePolicy)
                Z.RuntimeFunctions.setNodeValue(composer, reportBoxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != reportBoxHash) {
                    l.InlineHelpers.updateCompositeKeyHash(reportBoxHash, composer, reportBoxHash, setKeyHash)
                }
                Z.RuntimeFunctions.setNodeValue(composer, reportBoxMaterialized, setModifier)
                composer.startReplaceGroup(-971649446)
                var reportClickValue = composer.rememberedValue()
                if (reportClickValue == empty) {
                    reportClickValue = app.subscription.PlanAction(showReportDialog, 1)
                    composer.updateRememberedValue(reportClickValue)
                }
                val onReportClick = reportClickValue as () -> Unit
                composer.end(false)
                val reportButtonModifier = androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.a_2.b(
                        modifierCompanion,
                        s0.ColorValues.withAlpha(s0.ColorValues.black, 0.6f),
                        M.CornerShapes.circle,
                    ),
                    36f,
                )
                val reportIcon = app.subscription.ComposableSingletons.reportIcon
                W.IconButtons.iconButton(onReportClick, reportButtonModifier, false, null, null, reportIcon, composer, 196614, 28)
                // The three end(true) calls close, in order, the report box, the clipped image box
                // and the preview box. The end(false) then closes the image branch's replace
                // group. The order must mirror the nested startReusableNode calls.
                composer.end(true)
                composer.end(true)
                composer.end(true)
                composer.end(false)
            } else {
                composer.startReplaceGroup(825817634)
                composer.end(false)
            }
            val rowModifier = androidx.compose.foundation.layout.a_2.m(
                androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f),
                0.0f,
                padding,
                0.0f,
                0.0f,
                13,
            )
            val centerVertically = l0.AlignmentDefaults.centerVertically
            val spacing = 12f
            val rowPolicy = F.RowLayout.rowMeasurePolicy(F.Arrangement.spacedBy(spacing), centerVertically, composer, 54)
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap()
            val rowMaterialized = l0.ComposedModifiers.materialize(composer, rowModifier)
            if (applier !is Z.Applier<*>) {
                Z.RuntimeFunctions.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Z.RuntimeFunctions.setNodeValue(composer, rowPolicy, setMeasurePolicy)
            Z.RuntimeFunctions.setNodeValue(composer, rowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                l.InlineHelpers.updateCompositeKeyHash(rowHash, composer, rowHash, setKeyHash)
            }
            Z.RuntimeFunctions.setNodeValue(composer, rowMaterialized, setModifier)
            val buttonSize = 48f
            val editBoxModifier = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.k(modifierCompanion, buttonSize).then(VerticalAlignElement()),
                (composer.consume(colorsLocal) as u9.AppColors).buttonBackground,
                M.CornerShapes.rounded(spacing),
            )
            val editBoxPolicy = F.BoxLayout.boxMeasurePolicy(topStart, false)
            val editBoxHash = composer.compoundKeyHash
            val editBoxLocals = composer.currentCompositionLocalMap()
            val editBoxMaterialized = l0.ComposedModifiers.materialize(composer, editBoxModifier)
            if (applier !is Z.Applier<*>) {
                Z.RuntimeFunctions.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Z.RuntimeFunctions.setNodeValue(composer, editBoxPolicy, setMeasurePolicy)
            Z.RuntimeFunctions.setNodeValue(composer, editBoxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != editBoxHash) {
                l.InlineHelpers.updateCompositeKeyHash(editBoxHash, composer, editBoxHash, setKeyHash)
            }
            Z.RuntimeFunctions.setNodeValue(composer, editBoxMaterialized, setModifier)
            val editPainter = X1.PainterResources.painterResource(2131230948, composer, 0)
            val editIconModifier = androidx.compose.foundation.layout.c_2.k(boxScope.a(modifierCompanion, center), 18f)
            composer.startReplaceGroup(819018736)
            var editClickValue = composer.rememberedValue()
            if (editClickValue == empty) {
                editClickValue = app.subscription.PlanAction(showEditSheet, 2)
                composer.updateRememberedValue(editClickValue)
            }
            val onEditClick = editClickValue as () -> Unit
            composer.end(false)
            W.IconViews.icon(
                editPainter,
                "Edit Prompt",
                u5.ClickModifiers.clickable(editIconModifier, onEditClick),
                (composer.consume(colorsLocal) as u9.AppColors).iconTint,
                composer,
                48,
                0,
            )
            composer.end(true)
            val regenerateModifier = androidx.compose.foundation.layout.c_2.e(
                androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f),
                buttonSize,
            )
            composer.startReplaceGroup(-993284122)
            val regenerateChanged = composer.changedInstance(vm) or (promptBits == 4) or (ratioBits == 32) or (proBits == 256)
            var regenerateValue = composer.rememberedValue()
            if (regenerateChanged || regenerateValue == empty) {
                regenerateValue = app.subscription.RegenerateAction(vm, prompt, aspectRatio, isPro)
                composer.updateRememberedValue(regenerateValue)
            }
            val onRegenerate = regenerateValue as () -> Unit
            composer.end(false)
            app.imagegen2.GenerateScreens.primaryButton(54, 4, composer, "Regenerate", regenerateModifier, onRegenerate, false)
            // These close the regenerate row, the content column and the outer screen column, in
            // that order.
            composer.end(true)
            composer.end(true)
            composer.end(true)
            composer.startReplaceGroup(1438617785)
            if (showEditSheet.value as Boolean) {
                composer.startReplaceGroup(1438617497)
                var dismissSheetValue = composer.rememberedValue()
                if (dismissSheetValue == empty) {
                    dismissSheetValue = app.subscription.PlanAction(showEditSheet, 3)
                    composer.updateRememberedValue(dismissSheetValue)
                }
                val onDismissSheet = dismissSheetValue as () -> Unit
                composer.end(false)
                W.BottomSheets.modalBottomSheet(
                    onDismissSheet, null, sheetState, 0.0f, null,
                    (composer.consume(colorsLocal) as u9.AppColors).surface,
                    0L, 0.0f, 0L, null, null, null,
                    app.state.ComposableLambdas.rememberLambda(
                        793413848,
                        app.subscription.ModalSheetContent(editedPrompt, vm, aspectRatio, isPro, showEditSheet),
                        composer,
                    ),
                    composer, 6, 384, 4058,
                )
            }
            composer.end(false)
            // The report dialog needs an image as well as the flag, so it is hidden if the image
            // disappears while the flag is still set.
            if (showReportDialog.value as Boolean && (uiState.value as q9.ImageUiState).image != null) {
                composer.startReplaceGroup(1438707872)
                var dismissReportValue = composer.rememberedValue()
                if (dismissReportValue == empty) {
                    dismissReportValue = app.subscription.PlanAction(showReportDialog, 4)
                    composer.updateRememberedValue(dismissReportValue)
                }
                val onDismissReport = dismissReportValue as () -> Unit
                composer.end(false)
                composer.startReplaceGroup(1438710118)
                val reportChanged = composer.changedInstance(vm)
                var reportValue = composer.rememberedValue()
                if (reportChanged || reportValue == empty) {
                    reportValue = H8.IndexedAction(19, vm, showReportDialog)
                    composer.updateRememberedValue(reportValue)
                }
                val onReport = reportValue as () -> Unit
                composer.end(false)
                ReportDialog(onDismissReport, onReport, composer, 6)
            }
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = P8.ScreenRecompose(prompt, aspectRatio, isPro, screenViewModel, navController, changed)
        }
    }

    /** Video surface with controls that fade in and out with the player's playback state. */
    @JvmStatic
    fun PlayerOverlay(
        player: W1.MediaPlayer?,
        playerState: J5.PlayerState,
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
            val empty = Z.ComposerDefaults.empty
            if (visibleValue == empty) {
                visibleValue = Z.RuntimeFunctions.mutableStateOf(false, Z.RuntimeMarker.structuralPolicy)
                composer.updateRememberedValue(visibleValue)
            }
            val controlsVisible = visibleValue as MutableState<Any?>
            composer.end(false)
            val alpha = z.AnimationStates.animateFloatAsState(
                if (controlsVisible.value as Boolean) 1.0f else 0.0f,
                null,
                "alpha",
                composer,
                3072,
                22,
            )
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
            composer.end(false)
            composer.startReplaceGroup(-1023770839)
            val readyChanged = composer.changed(isReady)
            var visibilityJob = composer.rememberedValue()
            if (readyChanged || visibilityJob == empty) {
                visibilityJob = J5.DelayedVisibilityCoroutine(isReady, controlsVisible, null)
                composer.updateRememberedValue(visibilityJob)
            }
            val visibilityEffect = visibilityJob as Function2<Any?, Any?, Any?>
            composer.end(false)
            // Keyed on isReady, so the delayed visibility coroutine restarts on each switch
            // between ready and not ready.
            Z.RuntimeFunctions.launchedEffect(composer, isReady, visibilityEffect)
            composer.startReplaceGroup(-1023766951)
            val stateBits = dirty and 0x70
            // stateBits == 32 means playerState was reported changed. The play job is rebuilt, but
            // the effect key is player alone, so a changed state with the same player does not
            // relaunch it.
            val playChanged = (stateBits == 32) or composer.changedInstance(player)
            var playJob = composer.rememberedValue()
            if (playChanged || playJob == empty) {
                playJob = J5.PlayMediaCoroutine(playerState, player, null)
                composer.updateRememberedValue(playJob)
            }
            val playEffect = playJob as Function2<Any?, Any?, Any?>
            composer.end(false)
            Z.RuntimeFunctions.launchedEffect(composer, player, playEffect)
            val backgroundModifier = androidx.compose.foundation.a_2.b(modifier, s0.ColorValues.playerBackground, s0.Shapes.rectangle)
            composer.startReplaceGroup(-1023762108)
            val alphaChanged = composer.changed(alpha)
            var layerValue = composer.rememberedValue()
            if (alphaChanged || layerValue == empty) {
                // The graphics layer block reads the animated alpha, so it is rebuilt when that
                // state object changes.
                layerValue = J5.ComposeLambda(alpha, 0)
                composer.updateRememberedValue(layerValue)
            }
            val layerBlock = layerValue as Function1<Any?, Any?>
            composer.end(false)
            val layeredModifier = androidx.compose.ui.graphics.a_2.a(backgroundModifier, layerBlock)
            val boxPolicy = F.BoxLayout.boxMeasurePolicy(l0.AlignmentDefaults.topStart, false)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap()
            val boxMaterialized = l0.ComposedModifiers.materialize(composer, layeredModifier)
            val nodeFactory = K0.ComposeNodes.constructor
            if (composer.applier !is Z.Applier<*>) {
                Z.RuntimeFunctions.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Z.RuntimeFunctions.setNodeValue(composer, boxPolicy, K0.ComposeNodes.setMeasurePolicy)
            Z.RuntimeFunctions.setNodeValue(composer, boxLocals, K0.ComposeNodes.setCompositionLocalMap)
            val setKeyHash = K0.ComposeNodes.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                l.InlineHelpers.updateCompositeKeyHash(boxHash, composer, boxHash, setKeyHash)
            }
            Z.RuntimeFunctions.setNodeValue(composer, boxMaterialized, K0.ComposeNodes.setModifier)
            val viewModifier = androidx.compose.foundation.layout.b_2.a.a(l0.ModifierCompanion.instance, l0.AlignmentDefaults.center)
            composer.startReplaceGroup(1130793861)
            val factoryChanged = stateBits == 32
            var factoryValue = composer.rememberedValue()
            if (factoryChanged || factoryValue == empty) {
                factoryValue = J5.ComposeLambda(playerState, 1)
                composer.updateRememberedValue(factoryValue)
            }
            val viewFactory = factoryValue as Function1<Any?, Any?>
            composer.end(false)
            androidx.compose.ui.viewinterop.a_2.a(viewFactory, viewModifier, null, composer, 0, 4)
            composer.end(true)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = J5.OverlayRecompose(changed, 0, player, playerState, modifier)
        }
    }

    /** Puts an IAP parameter into the bundle, the operational data or both, depending on its classification. */
    @JvmStatic
    fun addParameter(key: String, value: String, bundle: Bundle?, operationalData: OperationalData?) {
        val type = OperationalDataEnum.IAPParameters
        // The ordinal index 0–2 comes from parameterType's result. Ordinal 0 goes to the bundle
        // only, 1 to operational data only, and 2 to both. The matching target must be non-null or
        // !! throws.
        when (z.CommonHelpers.ordinal(parameterType(key))) {
            0 -> bundle!!.putCharSequence(key, value)
            1 -> operationalData!!.a(type, key, value)
            2 -> {
                operationalData!!.a(type, key, value)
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
        when (z.CommonHelpers.ordinal(parameterType(key))) {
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
                data.a(type, key, value)
            }
            2 -> {
                if (data == null) {
                    data = OperationalData()
                }
                if (params == null) {
                    params = Bundle()
                }
                data.a(type, key, value)
                params.putCharSequence(key, value)
            }
        }
        // Targets that were not needed are returned as passed in, and may be null.
        return Pair(params, data)
    }

    @JvmStatic
    fun asListenableFuture(deferred: wb.Deferred<*>): k1.ListenableFuture<*> {
        return C0.FutureAdapters.getFuture(app.core.FutureResolver(8, deferred, "Deferred.asListenableFuture"))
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
                        throw IllegalArgumentException(l.InlineHelpers.appendNumber(visibility, "Unknown visibility "))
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
    suspend fun awaitClose(scope: yb.ProducerScope<*>, block: () -> Unit) {
        // This must run inside the producer's own coroutine. Calling it from a child or another
        // coroutine fails the check.
        check(coroutineContext[wb.Job.Key] === scope) { "awaitClose() can only be invoked from the producer context" }
        try {
            // The coroutine suspends until the channel's close handler resumes the continuation.
            // Because the continuation is cancellable, cancelling the producer also ends the wait.
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                val cancellable = wb.CancellableContinuationImpl<Unit>(1, continuation.intercepted())
                cancellable.initCancellability()
                (scope as yb.ProducerCoroutine<*>).invokeOnClose(w.ContinuationResumer(cancellable, 4))
                cancellable.getResult()
            }
        } finally {
            // The block runs both on normal close and on cancellation, because it sits in finally.
            block()
        }
    }

    /** Whether the point lies inside [rect], edges included. */
    @JvmStatic
    fun containsPoint(rect: r0.Rect, x: Float, y: Float): Boolean {
        val left = rect.left
        // Every edge counts as inside. For example, x equal to rect.right returns true.
        return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
    }

    /** Deletes everything below [directory], rethrowing the first failure after trying all children. */
    @JvmStatic
    fun deleteContents(fileSystem: Rb.FileSystem, directory: Rb.Path) {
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
        val nodesByDep = HashMap<M6.Dep, MutableSet<M6.ComponentNode>>(components.size)
        var processed = 0
        for (item in components) {
            val component = item as M6.Component
            val node = M6.ComponentNode(component)
            for (anInterface in component.providedInterfaces) {
                // Any non-zero component type is treated as a multibinding, which may be provided
                // by several components without the duplicate check firing.
                val isMultibinding = component.type != 0
                val dep = M6.Dep(anInterface, isMultibinding)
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
                    if (dependency.injection == 0) {
                        // A dependency of type 2 is looked up as a multibinding key, and any other
                        // type as a plain key. It must match how providers were keyed above, or
                        // the lookup finds nothing.
                        val isSet = dependency.type == 2
                        // Dependencies with no provider are skipped rather than reported here.
                        val dependencyNodes = nodesByDep[M6.Dep(dependency.anInterface, isSet)] ?: continue
                        for (dependencyNode in dependencyNodes) {
                            node.dependencies.add(dependencyNode)
                            dependencyNode.dependents.add(node)
                        }
                    }
                }
            }
        }
        val allNodes = HashSet<M6.ComponentNode>()
        for (nodes in nodesByDep.values) {
            allNodes.addAll(nodes)
        }
        // Remove nodes without dependents until none are left
        val roots = HashSet<M6.ComponentNode>()
        for (node in allNodes) {
            if (node.dependents.isEmpty()) {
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
                dependency.dependents.remove(node)
                if (dependency.dependents.isEmpty()) {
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
        val cyclic = ArrayList<M6.Component>()
        for (node in allNodes) {
            if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
                cyclic.add(node.component)
            }
        }
        throw M6.DependencyCycleException(cyclic)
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
    fun findSavedStateRegistryOwner(view: View): v3.SavedStateRegistryOwner? {
        // Walks from the view up through its parents and returns the first owner found. The view
        // itself is checked before its ancestors.
        return tb.Sequences.firstOrNull(
            tb.Sequences.mapNotNull(
                tb.Sequences.generateSequence(view, v3.ViewTreeLambdas.parent),
                v3.ViewTreeLambdas.owner,
            ),
        ) as v3.SavedStateRegistryOwner?
    }

    /** The "Filled.Add" icon, built once and cached. */
    @JvmStatic
    fun addIcon(): y0.ImageVector {
        val cached = cachedAddIcon
        if (cached != null) {
            return cached
        }
        // The viewport is 24 by 24 units, matching the default size of 24 by 24.
        val builder = y0.ImageVectorBuilder("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fillType = y0.VectorDefaults.defaultFillType
        val fill = s0.BrushColor(s0.ColorValues.black)
        val path = P5.PathBuilder(2)
        // The path traces a plus sign with arms 2 units thick, from 5 to 19 on both axes.
        path.moveTo(19.0f, 13.0f)
        path.horizontalLineToRelative(-6.0f)
        path.verticalLineToRelative(6.0f)
        path.horizontalLineToRelative(-2.0f)
        path.verticalLineToRelative(-6.0f)
        val nodes = path.nodes
        nodes.add(y0.HorizontalTo(5.0f))
        path.verticalLineToRelative(-2.0f)
        path.horizontalLineToRelative(6.0f)
        nodes.add(y0.VerticalTo(5.0f))
        path.horizontalLineToRelative(2.0f)
        path.verticalLineToRelative(6.0f)
        path.horizontalLineToRelative(6.0f)
        path.verticalLineToRelative(2.0f)
        path.close()
        y0.ImageVectorBuilder.addFilledPath(builder, nodes, fill)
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
        val dataValue = if (operationalData != null && operationalData.a.containsKey(type)) {
            (operationalData.a[type] as Map<*, *>?)?.get(key)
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
        val classifications = OperationalData.b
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
    fun invariantProjection(type: kotlin.jvm.internal.H_2): sb.KTypeProjection {
        return sb.KTypeProjection(sb.KVariance.INVARIANT, type)
    }

    /** Adds a remembered layout element to [modifier] when [enabled] is true. */
    @JvmStatic
    fun layoutElement(
        modifier: Modifier?,
        state: I.LayoutState?,
        itemProvider: v7.ItemProvider?,
        reverse: Boolean,
        layoutConfig: f1.LayoutConfig?,
        orientation: C.Orientation?,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
    ): Modifier? {
        var result = modifier
        if (!enabled) {
            composer.startReplaceGroup(-1890658823)
            composer.end(false)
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
            if (invalid || element == Z.ComposerDefaults.empty) {
                element = I.LayoutElement(state, itemProvider, reverse, layoutConfig, orientation)
                composer.updateRememberedValue(element)
            }
            // When enabled, modifier must be non-null or !! throws. When disabled, the modifier is
            // returned unchanged, which may be null.
            result = modifier!!.then(element as I.LayoutElement)
            composer.end(false)
        }
        return result
    }

    /** Size of the item along the main axis, unpacked from its packed size. */
    @JvmStatic
    fun mainAxisSize(item: H.MeasuredItem, orientation: C.Orientation?): Int {
        // packedSize holds width in the high 32 bits and height in the low 32 bits. For example,
        // 0x0000006400000032 gives 50 when vertical and 100 otherwise.
        return (if (orientation == C.Orientation.Vertical) item.packedSize and 0xffffffffL else item.packedSize shr 32).toInt()
    }

    /** Copies [length] readable bytes from [source] into [destination] and consumes them. */
    @JvmStatic
    fun readFully(source: Aa.IoBuffer, destination: ByteBuffer, length: Int) {
        val memory = source.memory
        val readPosition = source.readPosition
        // Bytes between readPosition and writePosition are readable. Fewer than length throws
        // before destination is touched.
        if (source.writePosition - readPosition < length) {
            throw EOFException(z.CommonHelpers.concat("Not enough bytes to read a buffer content of size ", length, '.'))
        }
        val limit = destination.limit()
        try {
            // The destination limit is narrowed so the copy writes exactly length bytes, and it is
            // restored afterwards even if the copy throws.
            destination.limit(destination.position() + length)
            com.facebook.appevents.p_2.r(memory, destination, readPosition)
        } finally {
            destination.limit(limit)
        }
        // The source is advanced only after a successful copy.
        source.discardExact(length)
    }

    @JvmStatic
    fun resetFromBuffer(chunk: Ba.ChunkBuffer, child: ByteBuffer) {
        // The limit is set before the position, so the position is never checked against a stale
        // limit that is smaller than it.
        chunk.updateLimit(child.limit())
        chunk.updatePosition(child.position())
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
