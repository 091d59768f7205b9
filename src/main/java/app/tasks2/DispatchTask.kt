/*
 * Packs an opcode and up to four untyped arguments into one Runnable, so a single class can carry
 * many different deferred actions to an executor or Handler. run() switches on the opcode, casts
 * each field to the type that branch expects and either does the work itself or passes the
 * arguments to a static method elsewhere. The longer branches write session metadata files,
 * release an AudioTrack, schedule a transport event, query billing through reflection, or run a
 * click prediction. Callers must pair each opcode with arguments in the exact slots that branch
 * reads, or a cast fails when the task runs.
 */
package app.tasks2

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import app.ads.adapter.AdCallbackAdapter
import audio.AudioOutput
import audio.TrackConfig
import backends.DecoratingBackend
import billing.ListenerInvocationHandler
import billing.ProductBillingBridge
import billing.ProductType
import billing.ReflectionUtils
import billing.SkuBillingBridge
import callbacks.MultiCallback
import clickprediction.ClickPredictionListener
import clickprediction.PredictionHistory
import clickprediction.ViewFeatures
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.a1_2
import com.applovin.impl.g0_2
import com.applovin.impl.h2_2
import com.applovin.impl.h_2
import com.applovin.impl.i_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.facebook.internal.I_2
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.ump.FormError
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.bt
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.sdk.controller.A_2
import com.ironsource.ts
import com.ironsource.vs
import com.vungle.ads.internal.downloader.p_2
import com.vungle.ads.internal.load.m
import com.vungle.ads.internal.r0_2
import completion.ScheduleCallback
import ioutil.IoUtils
import metadata.MetadataJson
import metadata.MetadataStore
import ml.ModelRunner
import results.ResultHandler
import safety.CrashGuard
import scheduling.EventScheduler
import session.SessionMetadata
import shared.ValueHolder
import store.EventStore
import tasks.DeferredTask
import transport.EventContext
import transport.PendingEvent
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import org.json.JSONObject

/**
 * The primary constructor is private, so instances come only from the secondary constructors
 * below. Those constructors map their parameters onto the fields in different orders.
 */
class DispatchTask private constructor(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?
) : Runnable {
    /**
     * Fixes opcode 14 and stores name as target, context as firstArg, loader as secondArg and
     * handler as thirdArg, which is the layout branch 14 reads.
     */
    constructor(context: Context, name: String, loader: r0_2, handler: ResultHandler?) : this(14, name, context, loader, handler)
    /**
     * The parameter order differs from the field order: secondArg is the second parameter,
     * firstArg the third, and the opcode comes last, so positional callers must follow this
     * signature.
     */
    constructor(target: Any?, secondArg: Any?, firstArg: Any?, thirdArg: Any?, opcode: Int) : this(opcode, target, firstArg, secondArg, thirdArg)
    // flag is accepted but not used
    constructor(opcode: Int, target: Any?, firstArg: Any?, secondArg: Any?, thirdArg: Any?, flag: Boolean) : this(opcode, target, firstArg, secondArg, thirdArg)

    /**
     * The casts to Map<String, String>, List and ArrayList<String> are unchecked, so a wrong
     * element type is not caught here and only fails later where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any opcode not listed, negative or above 23, falls to the else branch and is handled as
        // click prediction input. A field of the wrong type then throws ClassCastException out of
        // run().
        when (opcode) {
            0 -> {
                val sdk = MintegralMediationAdapter.b
                val callback = thirdArg as InitializationCompleteCallback
                val context = firstArg as Context
                // The completion callback is wrapped in a MultiCallback built with selector 18 and
                // the same context before it is handed to init along with the string map from
                // secondArg.
                val listener = MultiCallback(18, context, callback)
                sdk.init(secondArg as Map<String, String>, context, listener)
            }
            1 -> {
                val metadata = target as SessionMetadata
                val reference = (metadata.userIdRef as AtomicMarkableReference<String?>).getReference()
                val sessionId = firstArg as String
                val store = metadata.store as MetadataStore
                // The user-data file is written only when a user id is set. The key map and the
                // list below are written in either case.
                if (reference != null) {
                    val reference2 = (metadata.userIdRef as AtomicMarkableReference<String?>).getReference()
                    // FileOutputStream truncates an existing file, so each run replaces the user
                    // id stored earlier for this session.
                    val file = store.fileStore.getSessionFile(sessionId, "user-data")
                    var fileWriter: BufferedWriter? = null
                    try {
                        val obj = MetadataJson()
                        obj.put("userId", reference2)
                        val content = obj.toString()
                        fileWriter = BufferedWriter(
                            OutputStreamWriter(
                                FileOutputStream(file),
                                MetadataStore.CHARSET
                            )
                        )
                        fileWriter.write(content)
                        fileWriter.flush()
                    } catch (exception: Exception) {
                        // A failure while serializing or writing is only logged, not rethrown, so
                        // the key and list writes below still run.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", exception)
                    } finally {
                        // Runs whether or not the write succeeded. fileWriter is still null if
                        // opening the stream threw.
                        IoUtils.closeQuietly(fileWriter, "Failed to close user metadata file.")
                    }
                }
                val keys = secondArg as Map<String, String>
                // An empty key map makes no store call at all.
                if (!keys.isEmpty()) {
                    store.writeKeyData(sessionId, keys, false)
                }
                val entries = thirdArg as List<*>
                // thirdArg must be a List. An empty list skips the write.
                if (!entries.isEmpty()) {
                    store.writeListData(sessionId, entries)
                }
            }
            2 -> {
                // This branch and the following forwarding branches only unpack the fields. Each
                // reads them in its own order; here secondArg is passed before firstArg.
                a1_2.b(
                    target as a1_2,
                    secondArg as com.applovin.impl.adview.a_2,
                    firstArg as Activity,
                    thirdArg as String
                )
            }
            3 -> {
                val d = firstArg as Activity
                val e = thirdArg as AppLovinFullscreenAdViewObserver
                h2_2.e(target as h2_2, d, e, secondArg as ViewGroup)
            }
            4 -> {
                i_2.a(target as i_2, secondArg as i_2.b_2, firstArg as String, thirdArg as String)
            }
            5 -> {
                // target is the event listener here, not the object that owns the call.
                l2_2.r(
                    target as AppLovinAdViewEventListener,
                    secondArg as AppLovinAd,
                    firstArg as AppLovinAdView,
                    thirdArg as AppLovinAdViewDisplayErrorCode
                )
            }
            6 -> {
                MaxFullscreenAdImpl.g(
                    target as MaxFullscreenAdImpl,
                    secondArg as Activity,
                    firstArg as Context,
                    thirdArg as h_2
                )
            }
            7 -> {
                MaxFullscreenAdImpl.d(
                    target as MaxFullscreenAdImpl,
                    secondArg as String,
                    firstArg as String,
                    thirdArg as Activity
                )
            }
            8 -> {
                // firstArg is passed first and target third, unlike the branches above.
                com.applovin.impl.privacy.cmp.a_2.g(
                    firstArg as g0_2,
                    thirdArg as com.applovin.impl.privacy.cmp.a_2.a_3,
                    target as com.applovin.impl.privacy.cmp.a_2,
                    secondArg as FormError
                )
            }
            9 -> {
                EventServiceImpl.b(
                    target as EventServiceImpl,
                    firstArg as String,
                    secondArg as Map<String, Any?>,
                    thirdArg as Map<String, Any?>
                )
            }
            10 -> {
                com.applovin.impl.sdk.c_2.b(
                    target as com.applovin.impl.sdk.c_2,
                    secondArg as File,
                    firstArg as com.applovin.impl.sdk.c_2.c_3,
                    thirdArg as com.applovin.impl.sdk.c_2.a_2
                )
            }
            11 -> {
                // target is a String in this branch, not a receiver object.
                ImageViewUtils.e(
                    target as String,
                    secondArg as k_2,
                    firstArg as ImageView,
                    thirdArg as Uri
                )
            }
            12 -> {
                z1_2.a(
                    target as z1_2,
                    secondArg as String,
                    firstArg as y1_2,
                    thirdArg as JSONObject
                )
            }
            13 -> {
                // firstArg and thirdArg are both cast to Context and take the second and fourth
                // positions.
                bt.h(
                    target as ts,
                    firstArg as Context,
                    secondArg as vs,
                    thirdArg as Context
                )
            }
            14 -> {
                // Reads the slots filled by the opcode-14 constructor: name from target, context
                // from firstArg, loader from secondArg and handler from thirdArg.
                r0_2.a(
                    firstArg as Context,
                    target as String,
                    secondArg as r0_2,
                    thirdArg as ResultHandler?
                )
            }
            15 -> {
                com.vungle.ads.internal.load.d_2.a(
                    target as File,
                    secondArg as com.vungle.ads.internal.load.d_2,
                    firstArg as p_2,
                    thirdArg as com.vungle.ads.internal.load.i_2
                )
            }
            16 -> {
                // Expects three Files and a ValueHolder; target, secondArg and thirdArg must all
                // be File instances.
                m.b(target as File, secondArg as File, firstArg as ValueHolder, thirdArg as File)
            }
            17 -> {
                m.a(
                    target as com.vungle.ads.internal.downloader.d_2,
                    secondArg as p_2,
                    firstArg as ValueHolder,
                    thirdArg as File
                )
            }
            18 -> {
                val aTrack = target as AudioTrack
                val adCallbackAdapter = secondArg as AdCallbackAdapter?
                val handler = firstArg as Handler
                val trackConfig = thirdArg as TrackConfig?
                try {
                    // flush() discards audio still queued before release() frees the track. The
                    // finally block runs even if either call throws, and the exception still
                    // leaves run() afterwards.
                    aTrack.flush()
                    aTrack.release()
                } finally {
                    // The callback is posted only when an adapter was given and the Handler's
                    // looper thread is still alive, so nothing is queued on a thread that has
                    // ended.
                    if (adCallbackAdapter != null && handler.looper.thread.isAlive) {
                        handler.post(A_2(20, adCallbackAdapter, trackConfig))
                    }
                    // the shared release executor is shut down once no release is pending
                    synchronized(AudioOutput.releaseLock) {
                        // For example, with two releases pending the count goes 2 to 1 on the
                        // first task and 1 to 0 on the second. Only the second task shuts the
                        // executor down and clears the field.
                        AudioOutput.pendingReleaseCount = AudioOutput.pendingReleaseCount - 1
                        if (AudioOutput.pendingReleaseCount == 0) {
                            // Assumes the executor is non-null whenever the count reaches zero. If
                            // the count and the executor fall out of step, the !! throws inside
                            // the lock.
                            AudioOutput.releaseExecutor!!.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }
            19 -> {
                IronSourceNativeAdAdapter.a(
                    target as IronSourceNativeAdAdapter,
                    secondArg as JSONObject,
                    firstArg as NativeAdSmashListener,
                    thirdArg as String
                )
            }
            20 -> {
                LevelPlayNativeAd.b(
                    target as LevelPlayNativeAd,
                    secondArg as AdapterNativeAdData,
                    firstArg as AdapterNativeAdViewBinder,
                    thirdArg as AdInfo
                )
            }
            21 -> {
                val eventContext = secondArg as EventContext
                val callback = firstArg as ScheduleCallback
                val event = thirdArg as PendingEvent
                val scheduler = target as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    // The backend is looked up by the name carried in the event context. An
                    // unregistered name gives null and takes the else path.
                    val backend = scheduler.backendRegistry.get(eventContext.backendName)
                    if (backend != null) {
                        // The event is decorated by the backend first. The decorated copy, not the
                        // original, is stored through a DeferredTask with selector 5 inside the
                        // store's critical section.
                        val decoratedEvent = (backend as DecoratingBackend).decorate(event)
                        val guard = scheduler.guard
                        val task = DeferredTask(scheduler, eventContext, decoratedEvent, 5)
                        (guard as EventStore).runCriticalSection(task)
                        // Success is reported with null, and only after the critical section has
                        // returned.
                        callback.onScheduled(null)
                    } else {
                        // An unknown backend is reported through the callback as an
                        // IllegalArgumentException instead of being thrown.
                        val illegalArgumentException = IllegalArgumentException("Transport backend '" + eventContext.backendName + "' is not registered")
                        logger.warning(illegalArgumentException.message)
                        callback.onScheduled(illegalArgumentException)
                    }
                } catch (exception2: Exception) {
                    // Any exception, including a failed cast to DecoratingBackend or a store
                    // error, goes to the callback instead of escaping run().
                    logger.warning("Error scheduling event " + exception2.message)
                    callback.onScheduled(exception2)
                }
            }
            22 -> {
                val bridge = target as SkuBillingBridge
                val runnable = secondArg as Runnable
                val skuType = firstArg as ProductType
                val adapterList = thirdArg as List<*>
                // When the guard has disabled the whole bridge class, the branch returns before
                // any proxy is built or query is made.
                if (CrashGuard.isDisabled(SkuBillingBridge::class.java)) {
                    return
                }
                try {
                    // The proxy implements the listener interface loaded through the bridge's own
                    // class loader, so the reflectively loaded billing client can call it. Its
                    // handler gets the bridge and the Runnable.
                    val proxyInstance = Proxy.newProxyInstance(bridge.listenerClass.classLoader, arrayOf<Class<*>>(bridge.listenerClass), ListenerInvocationHandler(bridge, runnable))
                    // The cast requires an actual ArrayList; any other List throws, and the outer
                    // catch reports it.
                    val invoke = bridge.paramsBuilder.buildParams(skuType, adapterList as ArrayList<String>)
                    var client: Any? = null
                    // client stays null when this bridge instance is disabled or its getter
                    // throws. The query is then still invoked with a null receiver.
                    if (!CrashGuard.isDisabled(bridge)) {
                        try {
                            client = bridge.billingClient
                        } catch (t: Throwable) {
                            CrashGuard.report(bridge, t)
                        }
                    }
                    ReflectionUtils.invokeMethod(bridge.clientClass, bridge.queryMethod, client, invoke, proxyInstance)
                } catch (t: Throwable) {
                    // Any Throwable from the proxy, the params or the reflective call is reported
                    // against the class, not the instance.
                    CrashGuard.report(SkuBillingBridge::class.java, t)
                }
            }
            23 -> {
                val bridge = target as ProductBillingBridge
                val runnable2 = secondArg as Runnable
                val productType = firstArg as ProductType
                val adapterList2 = thirdArg as List<*>
                if (CrashGuard.isDisabled(ProductBillingBridge::class.java)) {
                    return
                }
                try {
                    // Unlike branch 22, the Runnable reaches the invocation handler wrapped in a
                    // one-element array.
                    val proxyInstance2 = Proxy.newProxyInstance(bridge.responseListenerClass.classLoader, arrayOf<Class<*>>(bridge.responseListenerClass), ListenerInvocationHandler(bridge, arrayOf<Any>(runnable2)))
                    val invoke2 = bridge.buildQueryParams(productType, adapterList2 as ArrayList<String>)
                    // When the params cannot be built, no query is made and nothing is reported.
                    if (invoke2 != null) {
                        var client: Any? = null
                        if (!CrashGuard.isDisabled(bridge)) {
                            try {
                                client = bridge.billingClient
                            } catch (t2: Throwable) {
                                CrashGuard.report(bridge, t2)
                            }
                        }
                        ReflectionUtils.invokeMethod(bridge.clientClass, bridge.queryMethod, client, invoke2, proxyInstance2)
                    }
                } catch (t2: Throwable) {
                    CrashGuard.report(ProductBillingBridge::class.java, t2)
                }
            }
            else -> {
                val viewData = target as JSONObject
                val buttonText = secondArg as String
                val listener = firstArg as ClickPredictionListener
                val pathId = thirdArg as String
                // A disabled listener class makes the branch return without reading the app id or
                // running the model.
                if (CrashGuard.isDisabled(ClickPredictionListener::class.java)) {
                    return
                }
                try {
                    try {
                        // The application id is lowercased with the default locale before it is
                        // used as a feature input.
                        val applicationId = I_2.m(com.facebook.m.a()).lowercase(Locale.getDefault())
                        val properIAPInAppEntry = ViewFeatures.denseFeatures(applicationId, viewData)
                        val eventName = ViewFeatures.textFeature(buttonText, listener.screenName, applicationId)
                        var variableResult: String? = null
                        // Dense features can be null, and then the model is not run and nothing is
                        // recorded.
                        if (properIAPInAppEntry != null) {
                            // Each array holds one input, so results[0] is the label for this
                            // view. The leading 2 is passed through to predict unchanged.
                            val results = ModelRunner.predict(2,
                                arrayOf(properIAPInAppEntry), arrayOf(eventName)
                            )
                            if (results != null) {
                                variableResult = results[0]
                                // Every label is recorded under pathId, including "other". Only
                                // other labels are passed on to handlePrediction.
                                PredictionHistory.add(pathId, variableResult)
                                if (variableResult != "other") {
                                    ViewFeatures.handlePrediction(variableResult, buttonText, properIAPInAppEntry)
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                        // prediction failures are ignored
                    }
                } catch (th: Throwable) {
                    // The inner catch swallows every Exception, so only Errors and other
                    // non-Exception Throwables reach this report.
                    CrashGuard.report(ClickPredictionListener::class.java, th)
                }
            }
        }
    }
}
