/*
 * One class fills many unrelated callback and helper roles. Each constructor stores a numeric kind
 * and a target object, and every method that uses target casts it to the type its role expects.
 * Such a method therefore works only on an instance whose target has that type, and on any other
 * it fails with an exception. The ad callbacks forward events to listeners reached through target:
 * the no-argument ones branch on kind 10, and the base-ad ones go through a Vungle interstitial
 * adapter. The add, removeIfEqual and removeScope methods share one z_2 map in which each value is
 * either a single object or a C_2 set.
 */
package app.ads.adapter

import S6.y_2
import W.M0
import W1.E_2

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.SparseArray

import androidx.lifecycle.ViewModel

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.internal.I_2
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.vungle.ads.N_2
import com.vungle.ads.f0_2
import com.vungle.ads.o2_2
import com.vungle.mediation.VungleInterstitialAdapter

import java.io.IOException
import java.io.StringWriter
import java.util.EnumMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeoutException

import org.json.JSONException
import org.json.JSONObject

import w.C_2
import w.z_2

class AdCallbackAdapter : MediaViewListener, g4.a_2, N_2, s0.v_2, PAGAppOpenAdInteractionListener, PAGNativeAdInteractionListener, U7.d_2, g2.j_2, l2.c_2{
    /**
     * Only onAdClicked, onAdDismissed and onAdShowed read this: 10 selects a Z5.c_2 target, and
     * any other value selects Z5.l_2.
     */
    val kind: Int
    var target: Any? = null

    /**
     * Target stays null here until it is assigned from outside.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 15 gives the map used by the multimap methods, 16 gives the encoder used by i, and 28
     * gives the executor used by submitTask. Any kind without its own branch, for example 3, gets
     * O6.b_2(19) when the SDK level is 28 or above, or O7.a_2(19) below it.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15  ->{
                target = z_2<Any, Any>()
            }
            16  ->{
                target = b8.f_2(0)
            }
            25  ->{
                target = j2.d_2(5)
            }
            26  ->{
                target = SparseArray<Any>()
            }
            28  ->{
                target = Executors.newSingleThreadExecutor()
            }
            29  ->{
                target = f3.a_2(5)
            }
            else -> {
               target = if (Build.VERSION.SDK_INT >= 28) {
                    O6.b_2(19)
                } else {
                    O7.a_2(19)
                }
            }
        }
    }

    /**
     * A null bundle is replaced by an empty one, so the Uri builder always receives a Bundle.
     */
    constructor(action: String, bundle: Bundle?) {
        kind = 17
        var b=bundle
        var uri: Uri
        if (b == null) {
            b = Bundle()
        }
        // The mapping turns elements 1 and 2 into these two action names and throws
        // NullPointerException for any other element. A matching action such as "join_tournament"
        // gets the path "/dialog/join_tournament" on the host "fb.gg".
        if (z.i_2.g(2).map {
                when (it) {
                    1 ->
                        "context_choose"
                    2 ->
                        "join_tournament"
                    else ->
                        throw NullPointerException()
                }
            }.contains(action)) {
                val tmp = String.format("%s", *arrayOf("fb.gg"))
            uri =I_2.a(tmp, "/dialog/" + action, b)
        } else {
            // Every other action is built on the host from I_2.p(), with the path prefixed by
            // com.facebook.m.d().
            uri =  I_2.a( I_2.p(), com.facebook.m.d() + "/dialog/" + action, b)
        }
       target = uri
    }

    constructor(attributes: W1.d_2) {
        kind = 7
        var aBuilder = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
            .setFlags(0)
            .setUsage(AudioAttributes.USAGE_MEDIA)

        // The builder passes through one further helper call when Z1.x_2.a is at least 29, and
        // through another when it is at least 32, before build().
        if (Z1.x_2.a >= 29) {
            R4.a_2.y(aBuilder)
        }
        if (Z1.x_2.a >= 32) {
            W1.c_2.e(aBuilder)
        }
        target = aBuilder.build()
    }

    /**
     * GetViewModel looks models up through the Bc.a_2 stored here.
     */
    constructor(store: androidx.lifecycle.i0_2, factory: androidx.lifecycle.f0_2, defaultCreationExtras: S1.c_2) {
        kind = 14
        target = Bc.a_2(store, factory,defaultCreationExtras)
    }

    private fun doNothing() {
    }

    /**
     * A null MIME type, or one that E_2.m rejects, gives c(0,0,0,0). Jpeg, webp, bmp and png give
     * 4 at any SDK level. Avif needs level 34 and heic/heif need level 26 to give 4, otherwise
     * they give 1; for example, avif on level 33 gives 1. Any other accepted type gives 1.
     */
    fun getFormatSupport(format: androidx.media3.common.b_2): Int {
        val mimeType = format.o
        if (mimeType != null && E_2.m(mimeType)) {
            val sdkInt = Z1.x_2.a
            return when (mimeType) {
                "image/avif" ->
                    if (sdkInt >= 34) d2.f_2.c(4, 0, 0, 0) else d2.f_2.c(1, 0, 0, 0)
                "image/heic", "image/heif" ->
                    if (sdkInt >= 26) d2.f_2.c(4, 0, 0, 0) else d2.f_2.c(1, 0, 0, 0)
                "image/jpeg", "image/webp", "image/bmp", "image/png" ->
                    d2.f_2.c(4, 0, 0, 0)
                else ->
                    d2.f_2.c(1, 0, 0, 0)
            }
        }
        return d2.f_2.c(0, 0, 0, 0)
    }

    // Adds value to the entry of key, turning the entry into a set once it holds two values.
    fun add(key: Any, value: Any) {
        val map = target as z_2<Any, Any>
        // A negative index means the key is absent, and its bitwise inverse is the slot where the
        // key is to be inserted.
        val index = map.d(key)
        val isNew = index < 0
        val existing: Any? = if (isNew) null else map.c[index]
        var newValue: Any = value
        // The set is created only for a second value that is a different instance. Add(k, a)
        // followed by add(k, a) keeps the single a, while a later add(k, b) stores the set {a, b}.
        if (existing != null) {
            if (existing is C_2<*>) {
                (existing as C_2<Any>).a(value)
                newValue = existing
            } else if (existing !== value) {
                val set = C_2<Any>()
                set.a(existing)
                set.a(value)
                newValue = set
            } else {
                newValue = existing
            }
        }
        if (isNew) {
            // For example, an index of -6 inverts to slot 5, and the key and value are written
            // straight into the b and c arrays.
            val insertIndex = index.inv()
            map.b[insertIndex] = key
            map.c[insertIndex] = newValue
        } else {
            map.c[index] = newValue
        }
    }

    override fun b(
        first: Long,
        second: Long
    ): Long {
        return second
    }

    override fun c(
        first: Long,
        second: Long
    ): Long {
        return 0
    }

    override fun d(
        first: Long,
        second: Long
    ): Long {
        return -9223372036854775807
    }

    /**
     * The uid is ignored; the same target is returned for every call.
     */
    override fun e(uid: Long): h2.j_2 {
        return target as h2.j_2
    }

    override fun f(loadedDrawable: Drawable?) {
    }

    override fun g(
        first: Long,
        second: Long
    ): Long {
        return 0
    }

    override fun getTimeUs(value: Long): Long {
        return  0
    }

    /**
     * A null drawable passes null into U3.h_2 without calling j.
     */
    override fun h(loadedDrawable: Drawable?) {
        (target as U3.q_2).k(
            U3.h_2(
                if (loadedDrawable ==
                    null
                ) null else (target as U3.q_2).j(
                    loadedDrawable
                )
            )
        )
    }

    override fun i(
        toEncode: String,
        i: Int,
        map: EnumMap<*, *>?
    ): X7.b_2 {
        // Any format value except 15 is rejected, and the message names it through Q.i_2.z.
        if (i != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + Q.i_2.z(i))
        }
        // A "0" is put before the contents before they go to the kind-16 encoder with format 8.
        // For example, "12345678901" becomes "012345678901".
        return (target as b8.f_2).i("0" + toEncode, 8, map)
    }


    override fun j(
        value: Long,
    ): Long {
        return  1
    }

    override fun k(): Long {
        return (target as M0).c
    }

    override fun l(error: Drawable?) {
    }

    override fun m(): Boolean {
        return true
    }



    override fun n(): Long {
        return 0
    }

    override fun o(
        first: Long,
        second: Long
    ): Long {
        return 1
    }

    /**
     * The ?. call skips reporting when the listener field is null.
     */
    override fun onAdClicked() {
        when(kind){
            10 ->{
                (target as Z5.c_2).e?.reportAdClicked()
            }
            else ->{
                (target as Z5.l_2).f?.reportAdClicked()
            }
        }
    }

    /**
     * Only kind 10 reacts to a dismissal; the other kinds ignore it.
     */
    override fun onAdDismissed() {
        when(kind){
            10 ->{
                (target as Z5.c_2).e?.onAdClosed()
            }
            else ->{

            }
        }
    }

    override fun onAdEnd(baseAd: f0_2) {

    }

    /**
     * The error is converted and logged first, and it reaches the listener only when
     * VungleInterstitialAdapter.j returns one.
     */
    override fun onAdFailedToLoad(baseAd: f0_2, adError: o2_2) {
        val adError = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        val adapter = target as VungleInterstitialAdapter
        VungleInterstitialAdapter.j(adapter)?.onAdFailedToLoad(
            adapter,
            adError
        )
    }

    /**
     * A playback failure is only logged and is not forwarded.
     */
    override fun onAdFailedToPlay(baseAd: f0_2, adError: o2_2) {
        var adError = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    override fun onAdImpression(baseAd: f0_2) {

    }

    override fun onAdLeftApplication(baseAd: f0_2) {
        val adapter = target as VungleInterstitialAdapter
        VungleInterstitialAdapter.j(adapter)?.onAdLeftApplication(
            adapter
        )
    }

    override fun onAdLoaded(baseAd: f0_2) {
        val adapter = target as VungleInterstitialAdapter
        VungleInterstitialAdapter.j(adapter)?.onAdLoaded(
            adapter
        )
    }

    /**
     * For kind 10 the opened event comes before the impression report.
     */
    override fun onAdShowed() {
        when(kind){
            10 ->{
                (target as Z5.c_2).e?.onAdOpened()
                (target as Z5.c_2).e?.reportAdImpression()
            }
            else ->{
                (target as Z5.l_2).f?.reportAdImpression()
            }
        }
            }

    override fun onAdStart(baseAd: f0_2) {

    }

    override fun onComplete(view: MediaView?) {
        (target as R5.e_2).d?.onVideoComplete()
    }

    override fun onEnterFullscreen(view: MediaView?) {
    }

    override fun onExitFullscreen(view: MediaView?) {
    }

    override fun onFullscreenBackground(view: MediaView?) {
    }

    override fun onFullscreenForeground(view: MediaView?) {
    }

    override fun onPause(view: MediaView?) {

    }

    override fun onPlay(view: MediaView?) {
    }

    override fun onVolumeChange(view: MediaView?, v: Float) {
    }

    /**
     * The click is reported before the opened event, and both are sent only when j returns a
     * listener.
     */
    override fun onAdClicked(baseAd: f0_2) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdClicked(
                adapter
            )
            VungleInterstitialAdapter.j(adapter).onAdOpened(
                adapter
            )
        }
    }

    /**
     * Holding the lock on the cache keeps holder.a(true) and the lookup together against other
     * code that locks the same cache. A missing entry yields null instead of a wrapper.
     */
    fun takeCachedAd(): W3.h_2? {
        val holder = target as U2.m
        val cache = holder.d as W3.f_2
        val entry = synchronized(cache) {
            holder.a(true)
            cache.f((holder.b as W3.b_2).a)
        }
        return if (entry != null) W3.h_2(entry) else null
    }

    /**
     * The encoder takes the four fields of the target config. After encoding, c() runs and then
     * the writer is flushed. On IOException the text written so far is returned, which may be
     * empty.
     */
    fun toJsonString(`object`: Any?): String {
        val stringWriter = StringWriter()
        try {
           val config = target as h7.d_2
            val encoder =  h7.e_2(
                stringWriter,
                config.a,
                config.b,
                config.c,
                config.d
            )
            encoder.a(`object`)
            encoder.c()
            encoder.b.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * The key is the fixed prefix plus the canonical name, so com.x.MainVm maps to
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:com.x.MainVm", and the same class always
     * gets the same key. Classes with no canonical name throw before any lookup.
     */
    fun getViewModel(modelClass: kotlin.jvm.internal.e_2): ViewModel {
        var canonicalName = modelClass.d()
        if (canonicalName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        canonicalName = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
        return (target as Bc.a_2).y(canonicalName,modelClass)
    }

    /**
     * The result is the builder object held inside the target itself. It is null when the target
     * is not a Zb.q_2 or when the builder is empty.
     */
    fun getStringBuilder(): StringBuilder? {
        val value = target as ec.a_2
        return if (value is Zb.q_2) {
            val builder = (value as Zb.q_2).b.b
            if (builder.length == 0) null else builder
        } else null
    }

    /**
     * With the kind-28 single-thread executor, tasks run one at a time in the order they are
     * submitted. The returned FutureTask lets the caller wait for the result or cancel it.
     */
    fun submitTask(context: Context, value: String, b: AdCallbackAdapter): FutureTask<*> {
        val futureTask = FutureTask(
            k8.s_2(context, value, b, 0)
        )
        (target as ExecutorService).execute(futureTask)
        return futureTask
    }

    /**
     * The error is logged at once, but the dispatcher callback runs later on its handler's thread.
     * Nothing is dispatched when that handler is null.
     */
    fun onAudioSinkError(audioSinkError: Exception) {
        Z1.a_2.p(
            "MediaCodecAudioRenderer",
            "Audio sink error",
            audioSinkError
        )
        val eventDispatcher = (target as f2.C_2).E0
        val handler : Handler? = eventDispatcher.b as Handler?
        handler?.post(f2.g_2(eventDispatcher, audioSinkError, 1))

    }

    /**
     * The whole method runs under the lock on core, so concurrent crashes are handled one after
     * another. Logcat level 3 is DEBUG.
     */
    fun handleUncaughtException(settingsProvider: O3.j_2,thread: Thread,ex: Throwable) {
        val core = target as S6.l_2
            synchronized(core) {
                val message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.name
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null as Throwable?)
                }
                val currentTimeMillis = System.currentTimeMillis()
                val worker = core.e.a
                val job = S6.j_2(core, currentTimeMillis, ex, thread, settingsProvider)
                val task = synchronized(worker.b) {
                    // Each job is chained after worker.c and then becomes the new worker.c, so
                    // jobs run in the order they were chained. The worker.b lock stops two callers
                    // from both chaining onto the same old tail.
                    val next = worker.c.continueWithTask(worker.a, A1.c_2(job, 9))
                    worker.c = next
                    next
                }
                try {
                    // A TimeoutException from y_2.a is logged as a settings timeout, and any other
                    // exception is logged with its trace. Neither is rethrown.
                    y_2.a(task)
                } catch (e: TimeoutException) {
                    Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null as Throwable?)
                } catch (e: Exception) {
                    Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
                }
        }
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): a7.b_2? {
        // GetInt throws JSONException when the field is missing or not an integer. A version of 2
        // logs an error and falls back to k7.e_2(20).
        val version = json.getInt("settings_version")
        val transform: a7.c_2
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.",
                null as Throwable?
            )
            transform = k7.e_2(20)
        } else {
            transform = O6.b_2(21)
        }
        return transform.k(target as O6.b_2, json)
    }

    fun removeIfEqual(key: Any, value: Any): Boolean {
        val map = target as z_2<Any, Any>
        // A key with no entry returns false.
        val current = map.e(key) ?: return false
        if (current is C_2<*>) {
            val removed = (current as C_2<Any>).j(value)
            // The key is dropped only when removal succeeded and g() reports true on the set.
            if (removed && current.g()) {
                map.g(key)
            }
            return removed
        } else if (current == value) {
            map.g(key)
            return true
        }
        return false
    }

    fun removeScope(obj: Any) {
        val map = target as z_2<Any, Any>
        val metadata = map.a
        // A metadata array of size 3 gives lastIndex 1, so groups 0 and 1 are scanned.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slot = metadata[group]
                // Skip groups whose slots are all empty or deleted.
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    val slotCount =
                        8 - (((group - lastIndex).inv()) ushr 31)
                    for (offset in 0 until slotCount) {
                        // A low byte below 128 marks a slot that this loop treats as occupied.
                        if ((slot and 0xFFL) < 128L) {
                            val index = (group shl 3) + offset
                            val key =
                                map.b[index]
                            val value = map.c[index]
                            val remove: Boolean
                            if (value is C_2<*>) {
                                val set = value as C_2<Any>
                                set.j(obj)
                                remove = set.g()
                            } else {
                                // Single values must be the same instance as obj to be removed.
                                remove = value === obj
                            }
                            if (remove) {
                                map.h(index)
                            }
                        }
                        // The next slot's byte moves into the low eight bits.
                        slot = slot shr 8
                    }
                    // Only the last group scans fewer than 8 slots, so this ends the walk there.
                    if (slotCount != 8) {
                        return
                    }
                }
                if (group == lastIndex) {
                    return
                }
                group++
            }
        }
    }
}
