package app.player

import android.content.Context
import android.net.Uri
import android.os.Build

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope

import androidlog.AndroidLogger
import appmodules.AppModules
import billing.HandlePurchaseCoroutine
import billing.TagViewModel
import chat.ChatViewModel
import compat.WindowCompatApi29
import contextdecl.AndroidContextDeclaration
import di.DiApplication
import edgetoedge.BarStyle
import edgetoedge.EdgeToEdgeApi26
import edgetoedge.EdgeToEdgeApi28
import edgetoedge.EdgeToEdgeApi29
import edgetoedge.EdgeToEdgeApi30
import edgetoedge.EdgeToEdgeLegacy
import geometry.Offset
import graphics.ColorConstants
import graphics.ColorConversions
import graphics.LayerScope
import level.LogLevel
import log.Logger
import module.Module
import reflect.TypeProjection
import reflect.Variance
import registry.InstanceRegistry
import settings.SettingsViewModel
import app.home.ThemeModeUpdater
import systembars.EdgeToEdgeImpl
import text.UiMessage
import theme.DarkModeDetector
import ui.PlayerView
import update.ui.UpdateStatus
import update.ui.UpdateViewModel
import zoom.ZoomState

import com.android.billingclient.api.Purchase
import com.ironsource.sdk.controller.v_2
import com.ironsource.vh
import com.raven.ai.chat.art.editor.AiApplication
import com.raven.ai.chat.art.editor.MainActivity

import kotlin.jvm.internal.H_2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One Function1 serving many call sites; lambdaId chooses the branch and capturedState must have
 * the type that branch casts to, or a ClassCastException follows.
 */
class AnonymousClassSpecializationStrategy2(private val capturedState: Any, private val lambdaId: Int) : Function1<Any?, Any?> {
    override fun invoke(param1: Any?): Any? {
        when (lambdaId) {
            0 -> {
                val extension = param1 as LayerScope
                // The captured State must hold a Number; it is read on every layer draw, so alpha
                // follows the state.
                extension.setAlpha(((capturedState as State<*>).value as Number).toFloat())
                return Unit
            }
            1 -> {
                val it = param1 as Context
                val playerState = capturedState as PlayerState
                return try {
                    // A released player gets a bare view with no player attached, so a disposed
                    // player is never bound.
                    if (!playerState.isReleased) {
                        PlayerView(it).apply {
                            setShutterBackgroundColor(ColorConversions.toArgb(ColorConstants.shutterBackground))
                            clearAnimation()
                            clearFocus()
                            useController = false
                            player = playerState.player
                            // Consumes every touch so the view never reacts to taps itself.
                            setOnTouchListener { _, _ -> true }
                        }
                    } else {
                        PlayerView(it).apply { useController = false; player = null }
                    }
                } catch (e: Exception) {
                    playerState.setHasError(true)
                    playerState.setErrorMessage("Failed to create player view: ${e.message}")
                    PlayerView(it).apply { useController = false; player = null }
                }
            }
            2 -> {
                val it = param1 as Boolean
                val viewModel = capturedState as SettingsViewModel
                viewModel.viewModelScope.launch {
                    ThemeModeUpdater(viewModel, it)
                }
                return Unit
            }
            3 -> {
                val extension = param1 as LayerScope
                val vMGlobal = capturedState as ZoomState
                val parentFxSize = vMGlobal.scale.value
                extension.setScaleX(parentFxSize)
                extension.setScaleY(parentFxSize)
                // The offset is packed into one value; x and y are unpacked separately for the
                // translation.
                val offset = vMGlobal.offset.value.packedValue
                extension.setTranslationX(Offset.getX(offset))
                extension.setTranslationY(Offset.getY(offset))
                extension.setRotationZ(vMGlobal.rotation.value)
                return Unit
            }
            4 -> {
                val it = param1
                // Guards against self-reference so printing a collection that contains itself does
                // not recurse forever.
                return if (it === capturedState) "(this Collection)" else it.toString()
            }
            5 -> {
                // Same self-reference guard for map keys and values, e.g. an entry whose value is
                // the map prints "key=(this Map)".
                val it = param1 as Map.Entry<*, *>
                val thisMap = capturedState as Map<*, *>
                return StringBuilder()
                    .append(if (it.key === thisMap) "(this Map)" else it.key).append('=')
                    .append(if (it.value === thisMap) "(this Map)" else it.value)
                    .toString()
            }
            6 -> {
                val it = param1 as List<Uri?>
                // An empty picker result leaves the chat state untouched.
                if (it.isNotEmpty()) {
                    val viewModel = capturedState as ChatViewModel
                    viewModel._state.update { currentState ->
                        currentState.copy(
                            selectedImagesUri = it,
                            isMessageBoxExpanded = true
                        )
                    }
                }
                return Unit
            }
            7 -> {
                val it = param1 as vh
                val updateManager = capturedState as v_2
                return v_2.k(updateManager, it)
            }
            8 -> {
                val it = param1 as Purchase
                val viewModel = capturedState as TagViewModel
                // The purchased flag is set at once, before the coroutine finishes handling the
                // purchase.
                viewModel._state.value = viewModel.state.value.copy(isLoading = false, isPurchased = true)
                viewModel.viewModelScope.launch {
                    HandlePurchaseCoroutine(viewModel, it)
                }
                return Unit
            }
            9 -> {
                val tVar = param1 as TypeProjection
                val variance = tVar.variance
                // A null variance means a star projection, printed as "*".
                return if (variance == null) "*"
                else {
                    val type = tVar.type
                    val typWithoutArguments = (type as? H_2)?.a(true) ?: type.toString()
                    when (variance) {
                        Variance.INVARIANT -> typWithoutArguments
                        Variance.IN -> "in $typWithoutArguments"
                        Variance.OUT -> "out $typWithoutArguments"
                    }
                }
            }
            10 -> {
                val result = param1 as ActivityResult
                // Anything other than RESULT_OK, including a cancel, is reported as a failed
                // update.
                if (result.resultCode != android.app.Activity.RESULT_OK) {
                    val viewModel = capturedState as UpdateViewModel
                    viewModel.dispatch(
                        UpdateStatus.UpdateStatusBase(UiMessage("Failed to fetch update.."))
                    )
                }
                return Unit
            }
            11 -> {
                val it = param1 as DiApplication
                // The logger is installed before any module loads so loading can be logged.
                val logger: Logger = AndroidLogger()
                logger.level = LogLevel.INFO
                val container = it.container
                container.logger = logger
                val application = capturedState as AiApplication
                if (container.logger.isAt(LogLevel.INFO)) {
                    container.logger.display(LogLevel.INFO, "[init] declare Android Context")
                }
                val contextModule = Module(false)
                // The Android context module is loaded first, so default modules can resolve the
                // context.
                AndroidContextDeclaration(application, 0).invoke(contextModule)
                container.loadModules(listOf(contextModule), true, false)
                val defaultModule = AppModules.modules
                if (container.logger.isAt(LogLevel.INFO)) {
                    val start = System.nanoTime()
                    container.loadModules(defaultModule, it.allowOverride, false)
                    // Nanoseconds divided by 1E06 gives milliseconds, e.g. 2,500,000 ns becomes
                    // 2.5 ms.
                    val duration = (System.nanoTime() - start) / 1E06
                    val definitionsCount = (container.registry as InstanceRegistry).instances.size
                    container.logger.log(LogLevel.INFO, "Started $definitionsCount definitions in $duration ms")
                } else container.loadModules(defaultModule, it.allowOverride, false)
                return Unit
            }
            12 -> {
                val it = param1 as Boolean
                val callback = DarkModeDetector(it)
                val backPressedCallback = BarStyle(callback)
                val parent = capturedState as MainActivity
                val view = parent.window.decorView
                val isSystemInDarkTheme = callback(view.resources) as Boolean
                val statusBarStyleDark = callback(view.resources) as Boolean
                val controllerImpl: EdgeToEdgeImpl =
                    when {
                        Build.VERSION.SDK_INT >= 30 -> EdgeToEdgeApi30()
                        Build.VERSION.SDK_INT >= 29 -> EdgeToEdgeApi29()
                        Build.VERSION.SDK_INT >= 28 -> EdgeToEdgeApi28()
                        Build.VERSION.SDK_INT >= 26 -> EdgeToEdgeApi26()
                        else -> EdgeToEdgeLegacy()
                    }
                controllerImpl.setUp(
                    backPressedCallback,
                    backPressedCallback,
                    parent.window,
                    view,
                    isSystemInDarkTheme,
                    statusBarStyleDark
                )
                controllerImpl.adjustLayout(parent.window)
                // Extra window configuration applies only on API 29 and above.
                if (Build.VERSION.SDK_INT >= 29) {
                    WindowCompatApi29.configure(parent.window)
                }
                return Unit
            }
            else -> {
                // Any other id treats the captured value as a no-argument function and returns its
                // result.
                return (capturedState as Function0<*>).invoke()
            }
        }
    }
}
