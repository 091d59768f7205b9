/*
 * Packs a target, two arguments and an integer opcode into a Runnable, so that one class can carry
 * many small deferred calls. When run, the opcode picks one branch, and that branch casts the
 * three stored values to the types it expects. Most branches pass all three values, in stored
 * order, to one static function. Opcodes 0, 18 and 19 instead do their own work and send failures
 * to an error callback. All fields are read-only, so every call to run on an instance takes the
 * same branch with the same values.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import callbacks.ResultCallback
import com.applovin.impl.a1_2
import com.applovin.impl.d5_2
import com.applovin.impl.g4_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q0_2
import com.applovin.impl.q4_2
import com.applovin.impl.r1_2
import com.applovin.impl.r4_2
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.u0_2
import com.applovin.impl.x6_2
import com.applovin.impl.y1_2
import com.applovin.impl.y7_2
import com.applovin.impl.z1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.ironsource.c7_2
import com.ironsource.ck
import com.ironsource.dh
import com.ironsource.go
import com.ironsource.hm
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.ml
import com.ironsource.p4_2
import com.ironsource.`p4_2$c`
import com.ironsource.w6_2
import com.ironsource.`w6_2$a`
import com.ironsource.wm
import com.ironsource.zj
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import emoji.FontLoader

import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

// Runs one of several deferred calls, selected by opcode, with the stored target and two arguments.
class DeferredInvoker(
    val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val opcode: Int
) : Runnable {
    /**
     * Nothing checks the values against the opcode. A value of the wrong class throws
     * ClassCastException out of run, and nullable casts let null through to the callee, so whoever
     * creates the instance must pair each opcode with matching values.
     */
    override fun run() {
        // Only 0 through 28 have their own branch. Any other value, including negatives, falls to
        // the final branch, which calls wm.d with a Context, a request and a listener.
        when (opcode) {
            // Unlike most branches, these casts are to non-null types, so a null target or
            // argument throws before the try block and never reaches the callback.
            0 -> { val loader = target as FontLoader; val callback = firstArg as com.facebook.appevents.j_2; val executor = secondArg as ThreadPoolExecutor
                // A null result from g_2.P is turned into a RuntimeException, so a missing config
                // takes the same catch path as any other failure.
                try { val config = com.facebook.appevents.g_2.P(loader.context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // The same metadataLoader object is cast here to FontMetadataLoader and below
                    // to MetadataLoader. If either cast fails, the ClassCastException is caught by
                    // the Throwable handler.
                    val obj = config.metadataLoader as FontMetadataLoader
                    // Assigning under obj.lock orders this write with any other code that
                    // synchronizes on the same lock.
                    synchronized(obj.lock) { obj.executor = executor }
                    val metadataLoader = config.metadataLoader as MetadataLoader
                    // On success the executor is not shut down here; it goes to LoaderCallback
                    // together with the callback. The catch takes any Throwable, including one
                    // thrown by load itself.
                    metadataLoader.load(LoaderCallback(callback, executor)) } catch (th: Throwable) {
                    // On failure the callback receives the error first, and only then is the
                    // executor shut down.
                    callback.n0(th)
                    // shutdown stops the pool from accepting new tasks; tasks already submitted
                    // still run.
                    executor.shutdown() } }
            // Opcodes 1 and 2 both call into a1_2 with a ResultCallback. Opcode 1 passes one ad of
            // type b_2 to c, and opcode 2 passes a List to a.
            1 -> { val manager = target as a1_2?; val ad = firstArg as com.applovin.impl.sdk.ad.b_2?; val resultCallback = secondArg as ResultCallback?
                a1_2.c(manager, ad, resultCallback) }
            // The List<*> cast checks only that the value is a List; element types are not checked
            // here.
            2 -> { val manager = target as a1_2?; val list = firstArg as List<*>?; val resultCallback = secondArg as ResultCallback?
                a1_2.a(manager, list, resultCallback) }
            // Both strings are forwarded as they are, so null reaches o unchanged.
            3 -> { val adViewController = target as com.applovin.impl.adview.a_2?; val message = firstArg as String?; val str = secondArg as String?
                com.applovin.impl.adview.a_2.o(adViewController, message, str) }
            4 -> { val processor = target as d5_2?; val request = firstArg as r4_2?; val response = secondArg as q4_2.a_2?
                d5_2.e(processor, request, response) }
            5 -> { val loader = target as g4_2?; val executor = firstArg as Executor?; val adapter = secondArg as g4_2.b_2?
                g4_2.a(loader, executor, adapter) }
            6 -> { val adReviewListener = target as MaxAdReviewListener?; val creativeId = firstArg as String?; val ad = secondArg as MaxAd?
                l2_2.B(adReviewListener, creativeId, ad) }
            // Here secondArg is cast to com.applovin.impl.h_2, not to a String.
            7 -> { val maxAdViewImpl = target as MaxAdViewImpl?; val ad = firstArg as com.applovin.impl.mediation.ads.a_2.a_3?; val creativeId = secondArg as com.applovin.impl.h_2?
                MaxAdViewImpl.m(maxAdViewImpl, ad, creativeId) }
            8 -> { val fullscreenListener = target as MaxFullscreenAdImpl.b_2?; val creativeId = firstArg as String?; val error = secondArg as MaxError?
                MaxFullscreenAdImpl.b_2.a(fullscreenListener, creativeId, error) }
            9 -> { val adProcessor = target as r1_2?; val ad = firstArg as com.applovin.impl.b_2?; val maxError = secondArg as g4_2?
                r1_2.o(adProcessor, ad, maxError) }
            // Opcodes 10 and 11 call different functions on s3_2: d takes a String and a Runnable,
            // and g takes a View and a List.
            10 -> { val downloader = target as s3_2?; val directDownloadType = firstArg as String?; val inProgressDownloads = secondArg as Runnable?
                s3_2.d(downloader, directDownloadType, inProgressDownloads) }
            11 -> { val downloader = target as s3_2?; val downloadView = firstArg as View?; val onDownloadFinish = secondArg as List<*>?
                s3_2.g(downloader, downloadView, onDownloadFinish) }
            12 -> { val postbackService = target as com.applovin.impl.sdk.network.b_2?; val request = firstArg as com.applovin.impl.sdk.network.d_2?; val listener = secondArg as AppLovinPostbackListener?
                com.applovin.impl.sdk.network.b_2.e(postbackService, request, listener) }
            // ImageViewUtils.g receives the k_2 first and the ImageView last, matching the stored
            // order.
            13 -> { val sdk = target as com.applovin.impl.sdk.k_2?; val bitmap = firstArg as Bitmap?; val imageView = secondArg as ImageView?
                ImageViewUtils.g(sdk, bitmap, imageView) }
            14 -> { val presenter = target as u0_2?; val ad = firstArg as q0_2?; val activity = secondArg as Activity?
                u0_2.b(presenter, ad, activity) }
            15 -> { val sdk = target as com.applovin.impl.sdk.k_2?; val logTag = firstArg as String?; val ad = secondArg as com.applovin.impl.sdk.ad.b_2?
                x6_2.b(sdk, logTag, ad) }
            16 -> { val postbackDispatcher = target as y7_2?; val request = firstArg as com.applovin.impl.sdk.network.e_2?; val listener = secondArg as AppLovinPostbackListener?
                y7_2.f(postbackDispatcher, request, listener) }
            17 -> { val tracker = target as z1_2?; val nativeAdShowHolder = firstArg as y1_2?; val vastTrackers = secondArg as List<*>?
                z1_2.b(tracker, nativeAdShowHolder, vastTrackers) }
            // Non-null casts again, so a null request or extras throws before the try block.
            18 -> { val customTabLoginMethodHandler = target as CustomTabLoginMethodHandler; val request = firstArg as LoginClient.Request; val extras = secondArg as Bundle
                // n is called with the extras and a null error only if i returns without throwing
                // i_2.
                try { customTabLoginMethodHandler.i(request, extras)
                    // On an i_2 failure the same n is called with null extras and the exception
                    // instead.
                    customTabLoginMethodHandler.n(request, extras, null) } catch (e3: com.facebook.i_2) { customTabLoginMethodHandler.n(request, null, e3) } }
            // Same non-null casts as opcode 18.
            19 -> { val nativeAppLoginMethodHandler = target as NativeAppLoginMethodHandler; val request = firstArg as LoginClient.Request; val extras = secondArg as Bundle
                // o is reached only if i does not throw.
                try { nativeAppLoginMethodHandler.i(request, extras)
                    // o_2 is tested before i_2, and Kotlin uses the first matching catch clause,
                    // so an exception that matches both goes here. Its error object's d, a() and b
                    // are read and passed to n.
                    nativeAppLoginMethodHandler.o(request, extras) } catch (e4: com.facebook.o_2) { val facebookRequestError = e4.a
                    // This path passes only the exception message, with null in the two other
                    // slots.
                    nativeAppLoginMethodHandler.n(request, facebookRequestError.d, facebookRequestError.a(), facebookRequestError.b.toString()) } catch (e5: com.facebook.i_2) { nativeAppLoginMethodHandler.n(request, null, e5.message, null) } }
            20 -> { val adLoader = target as c7_2?; val adLoadInfo = firstArg as zj?; val listener = secondArg as dh?
                c7_2.b(adLoader, adLoadInfo, listener) }
            // The target is not always the object whose class owns the called function. Here it is
            // the InitRequest, and ck.d is called; in 25 it is the Activity, and in 26 it is the
            // LevelPlayAdInfo.
            21 -> { val initRequest = target as InitRequest?; val context = firstArg as Context?; val initListener = secondArg as InitListener?
                ck.d(initRequest, context, initListener) }
            22 -> { val impressionDispatcher = target as com.ironsource.d5_2?; val impressionDataListener = firstArg as ImpressionDataListener?; val impressionData = secondArg as ImpressionData?
                com.ironsource.d5_2.b(impressionDispatcher, impressionDataListener, impressionData) }
            23 -> { val nativeAd = target as go?; val data = firstArg as AdapterNativeAdData?; val adViewBinder = secondArg as AdapterNativeAdViewBinder?
                go.Q(nativeAd, data, adViewBinder) }
            24 -> { val adHandler = target as hm?; val error = firstArg as LevelPlayAdError?; val adInfo = secondArg as LevelPlayAdInfo?
                hm.r(adHandler, error, adInfo) }
            // hm.b takes the Activity first and the hm instance second.
            25 -> { val activity = target as Activity?; val adHandler = firstArg as hm?; val instanceId = secondArg as String?
                hm.b(activity, adHandler, instanceId) }
            // ml.m receives its own listener instance last.
            26 -> { val adInfo = target as LevelPlayAdInfo?; val error = firstArg as LevelPlayAdError?; val adListener = secondArg as ml?
                ml.m(adInfo, error, adListener) }
            // b is called on `p4_2$c`, not on p4_2, with the p4_2 instance as its first argument.
            27 -> { val adManager = target as p4_2?; val instanceId = firstArg as String?; val adListener = secondArg as p4_2.d_2?
                `p4_2$c`.b(adManager, instanceId, adListener) }
            // The static b lives on `w6_2$a`, and both Views are forwarded without a null check.
            28 -> { val container = target as w6_2?; val content = firstArg as View?; val content2 = secondArg as View?
                `w6_2$a`.b(container, content, content2) }
            else -> { val context = target as Context?; val levelPlayInitRequest = firstArg as LevelPlayInitRequest?; val levelPlayInitListener = secondArg as LevelPlayInitListener?
                wm.d(context, levelPlayInitRequest, levelPlayInitListener) }
        }
    }
}
