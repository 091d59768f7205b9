/*
 * Runs one of several unrelated callbacks, chosen by lambdaId, behind a single Function1 type.
 * Each case casts capturedState and param1 to the types it needs, then does its work. The cases
 * set graphics-layer alpha, zoom and rotation, build the video PlayerView, format collection, map
 * and type-projection text, and pass theme, image, purchase and update results to view models.
 * Others start Koin and set up edge-to-edge system bars. The file-level opt-in permits the
 * internal Koin calls used by the Koin startup case.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.player

import app.main.ConstantBooleanFunction
import android.content.Context
import android.net.Uri
import android.os.Build

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope

import android.app.Application
import android.content.res.Resources
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.toArgb
import androidx.media3.ui.PlayerView
import appmodules.AppModules
import billing.HandlePurchaseCoroutine
import billing.TagViewModel
import app.chat2.AudioViewModel as ChatViewModel
import app.update.status.AppUpdateStatus
import app.home.HomeViewModel
import app.home.ThemeModeUpdater
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.dsl.binds
import update.ui.UpdateStatus
import update.ui.UpdateViewModel
import zoom.ZoomState
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import com.android.billingclient.api.Purchase
import com.raven.ai.chat.art.editor.AiApplication
import com.raven.ai.chat.art.editor.MainActivity

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The name the callers use for this class. */
typealias ComposeLambda = AnonymousClassSpecializationStrategy2

/**
 * A capturedState and lambdaId that do not match throw ClassCastException at the first cast. Cases
 * that only cause side effects return Unit.
 */
class AnonymousClassSpecializationStrategy2(private val capturedState: Any, private val lambdaId: Int) : Function1<Any?, Any?> {
    override fun invoke(param1: Any?): Any? {
        when (lambdaId) {
            0 -> {
                val extension = param1 as GraphicsLayerScope
                // The State is read on every call, so the layer's alpha follows its current value;
                // any Number is accepted and converted to Float.
                extension.alpha = ((capturedState as State<*>).value as Number).toFloat()
                return Unit
            }
            1 -> {
                val it = param1 as Context
                val playerState = capturedState as PlayerState
                return try {
                    // A released PlayerState still gets a view, but with no player attached.
                    if (!playerState.isReleased) {
                        PlayerView(it).apply {
                            setShutterBackgroundColor(Color.Black.toArgb())
                            clearAnimation()
                            clearFocus()
                            useController = false
                            player = playerState.player
                            // Returning true consumes every touch, so the view never reacts to
                            // gestures itself.
                            setOnTouchListener { _, _ -> true }
                        }
                    } else {
                        PlayerView(it).apply { useController = false; player = null }
                    }
                } catch (e: Exception) {
                    // A failure is recorded on the shared PlayerState, and a bare view is still
                    // returned, so the caller always gets a view.
                    playerState.setHasError(true)
                    playerState.setErrorMessage("Failed to create player view: ${e.message}")
                    PlayerView(it).apply { useController = false; player = null }
                }
            }
            2 -> {
                val it = param1 as Boolean
                val viewModel = capturedState as HomeViewModel
                // The boolean is passed to ThemeModeUpdater inside the view model's scope, so this
                // returns before the update runs.
                viewModel.viewModelScope.launch {
                    ThemeModeUpdater(viewModel, it)()
                }
                return Unit
            }
            3 -> {
                val extension = param1 as GraphicsLayerScope
                val vMGlobal = capturedState as ZoomState
                // One scale value drives both axes, so zoom stays uniform; scale 2 doubles both
                // width and height.
                val parentFxSize = vMGlobal.scale.value
                extension.scaleX = parentFxSize
                extension.scaleY = parentFxSize
                val offset = vMGlobal.offset.value
                extension.translationX = offset.x
                extension.translationY = offset.y
                extension.rotationZ = vMGlobal.rotation.value
                return Unit
            }
            4 -> {
                val it = param1
                // An element that is the collection itself prints as "(this Collection)" instead
                // of recursing into the collection's own toString.
                return if (it === capturedState) "(this Collection)" else it.toString()
            }
            5 -> {
                val it = param1 as Map.Entry<*, *>
                val thisMap = capturedState as Map<*, *>
                // A key or value that is the map itself is replaced too, so key "a" with the map
                // as value gives "a=(this Map)".
                return StringBuilder()
                    .append(if (it.key === thisMap) "(this Map)" else it.key).append('=')
                    .append(if (it.value === thisMap) "(this Map)" else it.value)
                    .toString()
            }
            6 -> {
                val it = param1 as List<Uri?>
                // An empty selection is ignored; each Uri becomes its string form, and a null
                // entry becomes "null".
                if (it.isNotEmpty()) {
                    val viewModel = capturedState as ChatViewModel
                    viewModel.addImages(it.map { uri -> uri.toString() })
                }
                return Unit
            }
            8 -> {
                val it = param1 as Purchase
                val viewModel = capturedState as TagViewModel
                // The purchased state is set synchronously, before HandlePurchaseCoroutine is
                // launched, so the UI does not wait for that coroutine.
                viewModel._state.value = viewModel.state.value.copy(isLoading = false, isPurchased = true)
                viewModel.viewModelScope.launch {
                    HandlePurchaseCoroutine(viewModel, it)
                }
                return Unit
            }
            9 -> {
                val tVar = param1 as KTypeProjection
                val variance = tVar.variance
                // A null variance marks a star projection. Otherwise the type's string gets a
                // prefix, so OUT over a type printing as T gives "out T".
                return if (variance == null) "*"
                else {
                    val type = tVar.type
                    val typWithoutArguments = type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typWithoutArguments
                        KVariance.IN -> "in $typWithoutArguments"
                        KVariance.OUT -> "out $typWithoutArguments"
                    }
                }
            }
            10 -> {
                val result = param1 as ActivityResult
                // Only a result other than RESULT_OK reports a failure; an OK result leaves the
                // update status as it is.
                if (result.resultCode != android.app.Activity.RESULT_OK) {
                    val viewModel = capturedState as UpdateViewModel
                    viewModel.dispatch(
                        UpdateStatus(AppUpdateStatus.Failed("Failed to fetch update.."))
                    )
                }
                return Unit
            }
            11 -> {
                val it = param1 as KoinApplication
                // An Android logger at INFO replaces the container's logger, so the messages below
                // go to logcat.
                val logger: Logger = AndroidLogger(Level.INFO)
                logger.level = Level.INFO
                val container = it.koin
                container.setupLogger(logger)
                val application = capturedState as AiApplication
                if (container.logger.isAt(Level.INFO)) {
                    container.logger.display(Level.INFO, "[init] declare Android Context")
                }
                // The application is registered as a single, bound to both Context and
                // Application, and loaded before AppModules.modules.
                val contextModule = Module(false)
                contextModule.single { application } binds arrayOf(Context::class, Application::class)
                container.loadModules(listOf(contextModule), true, false)
                val defaultModule = AppModules.modules
                if (container.logger.isAt(Level.INFO)) {
                    // Loading is timed only when INFO logging is on. Nanoseconds divided by 1E06
                    // give milliseconds, so 2,500,000 ns logs 2.5 ms.
                    val start = System.nanoTime()
                    container.loadModules(defaultModule, true, false)
                    val duration = (System.nanoTime() - start) / 1E06
                    val definitionsCount = container.instanceRegistry.instances.size
                    container.logger.log(Level.INFO, "Started $definitionsCount definitions in $duration ms")
                } else container.loadModules(defaultModule, true, false)
                return Unit
            }
            12 -> {
                val it = param1 as Boolean
                val callback: (Resources) -> Boolean = ConstantBooleanFunction(it)
                // SystemBarStyle.auto calls this callback to choose dark styling. Both scrim
                // colors are transparent, and the same style is used for the status and navigation
                // bars.
                val backPressedCallback = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT, callback)
                val parent = capturedState as MainActivity
                // ComponentActivity.enableEdgeToEdge picks the per-API setup and adjusts the
                // cut-out layout, with this style for both bars.
                parent.enableEdgeToEdge(backPressedCallback, backPressedCallback)
                // isNavigationBarContrastEnforced exists from API 29; turning it off stops the
                // system adding its own scrim behind the transparent navigation bar.
                if (Build.VERSION.SDK_INT >= 29) {
                    parent.window.isNavigationBarContrastEnforced = false
                }
                return Unit
            }
            else -> {
                // Any id without its own case, including 7, treats capturedState as a no-argument
                // function and returns its result, ignoring param1.
                return (capturedState as Function0<*>).invoke()
            }
        }
    }
}
