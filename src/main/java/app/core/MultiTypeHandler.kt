/*
 * Bundles many unrelated callbacks and helpers into one class whose two untyped slots, primary and
 * secondary, hold whatever state one use needs, with kind recording which use the instance was
 * built for. Each constructor fills the slots for one use, and each method casts them back to the
 * types it expects. A method therefore works only on an instance built by the matching
 * constructor; any other instance fails at the cast. The uses include word-boundary search,
 * edit-buffer syncing, bitmap caching, slot reuse, ad SDK callbacks, Crashlytics settings and
 * reports, work dependency queries and install referrer handling. Apart from the constructors,
 * only then and getSerializer read kind to choose between two behaviours.
 */
package app.core

import ads.AdCallbacks
import analytics.AnalyticsEventReceiver
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaCodec
import android.net.wifi.WifiManager
import android.os.BaseBundle
import android.os.Bundle
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.view.ViewGroup
import billing.BillingOutcome
import bitmaps.BitmapSizes
import coil.memory.MemoryCache.Key
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.mbridge.msdk.MBridgeSDK
import com.mbridge.msdk.out.SDKInitStatusListener
import common.EditBuffer
import common.SettingsJsonParser
import common.TextHelper
import crash.CrashController
import crash.CrashSendTask
import crash.IoUtils
import data.InsertAdapter
import data.SettingsController
import db.Database
import db.SqlQuery
import discovery.RegistrarDiscovery
import emoji.EmojiCallback
import emoji.EmojiRasterizer
import emoji.EmojiSpan
import emoji.SpannableBuilder
import events.ScreenEvent
import fetch.SettingsFetcher
import files.FileStore
import html.RenderVisitor
import html.TagNode
import html.TagRenderer
import input.EditCommand
import input.InputSession
import input.TextValue
import insets.InsetsListener
import insets.ViewInsets
import insets.WindowInsetsData
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.text.BreakIterator
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlin.reflect.KType
import layout.SlotIdSet
import layout.SlotReusePolicy
import lazyitems.ItemContentFactory
import media.PlayerLog
import memory.BitmapLruCache
import memory.CacheEntry
import memory.CachedValue
import memory.StrongCacheLayer
import memory.WeakCacheLayer
import navigation.Navigator
import org.json.JSONObject
import pool.CapacityPool
import registrars.LazyRegistrar
import registry.Registry
import rewards.RewardedAdHost
import safety.CrashShield
import segments.BoundaryFinder
import serial.Serializer
import sets.OrderedNodeSet
import settings.AppSettings
import settings.CachedSettingsFile
import settings.SettingsRequest
import tasks.TaskCallable
import text.StyledText
import tree.NodeTree
import tree.TreeNode
import typecache.CacheHolder
import typecache.ClassCache
import typecache.ParameterCache
import typecache.TypeKey
import vectors.ReferenceVector

/**
 * The unchecked-cast suppression covers the generic casts of the slots, such as the LinkedHashMap
 * of counts and the function-typed serializer factory.
 */
@Suppress("UNCHECKED_CAST")
class MultiTypeHandler(
    val kind: Int,
    var primary: Any?,
    var secondary: Any?
) :
    AdCallbacks,
    SlotReusePolicy,
    EmojiCallback,
    SuccessContinuation<Any?, Void>,
    SDKInitStatusListener,
    BoundaryFinder,
    InsetsListener,
    StrongCacheLayer,
    InstallReferrerStateListener {

    /**
     * Leaves both slots null; the flag is not read.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)
    /**
     * Takes the slots in the reverse order of the primary constructor; the flag is not read.
     */
    constructor(secondary: Any?, flag: Boolean, primary: Any?, kind: Int) : this(kind, primary, secondary)
    /**
     * Holds the database in primary, which the dependency queries use, and an InsertAdapter over
     * it in secondary; kind 13 builds the adapter with 3, any other kind with 0.
     */
    constructor(database: Database, kind: Int) : this(
        kind,
        database,
        when (kind) {
            13 -> InsertAdapter(database, 3)
            else -> InsertAdapter(database, 0)
        }
    )
    /**
     * Stores the context in primary and leaves secondary null, which updateWifiLock relies on to
     * create its lock lazily.
     */
    constructor(context: Context, kind: Int) : this(kind, context, null)

    /**
     * Kind 26: the weak layer in primary is where set sends bitmaps too large for the LRU cache.
     */
    constructor(maxSize: Int, weakCache: WeakCacheLayer) : this(26, weakCache, null) {
        // The cache keeps a reference to this layer, so it is created after delegation.
        secondary = BitmapLruCache(maxSize, this)
    }

    /**
     * Fills the slots from kind alone: 8 gives a reference vector of 16 entries and a reference
     * queue, 20 gives a pool of capacity 25 and a registry, and 24 gives a map for asMap with
     * secondary left null. Any other kind gets two OrderedNodeSets, used by add, contains and
     * isNotEmpty.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            8 -> {
                primary = ReferenceVector(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
            20 -> {
                primary = CapacityPool(25)
                secondary = Registry()
            }
            24 -> primary = HashMap<Any?, Any?>()
            else -> {
                primary = OrderedNodeSet(2)
                secondary = OrderedNodeSet(2)
            }
        }
    }

    /**
     * Stores the serializer factory in primary. Kind 11 gets a ConcurrentHashMap keyed by Java
     * class, which matches the map branch of getSerializer. Kind 10 gets a ClassCache, which
     * matches its kind 10 branch.
     */
    constructor(factory: (KClass<*>, List<KType>) -> Any?, kind: Int) : this(
        kind,
        factory,
        when (kind) {
            11 -> ConcurrentHashMap<Any, Any>()
            else -> ClassCache()
        }
    )
    /**
     * Kind 3: the item factory in primary and a counter map in secondary, which retainSlots clears
     * and refills on every call.
     */
    constructor(primary: ItemContentFactory) : this(3, primary, LinkedHashMap<Any?, Int>())
    /**
     * Kind 25: the crypto info in primary and, in secondary, a pattern built with zero for both
     * arguments.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo) : this(25, cryptoInfo, MediaCodec.CryptoInfo.Pattern(0, 0))
    /**
     * Kind 23: a scratch Rect in primary, overwritten by every onApplyInsets call, and the pager
     * in secondary.
     */
    constructor(pager: androidx.viewpager.widget.k_2) : this(23, Rect(), pager)

    /**
     * Routes an analytics event by the "_o" value in its params: "clx" goes to the receiver in
     * primary, and anything else goes to the one in secondary. A message without a name is only
     * logged. A missing params bundle is replaced by an empty one, so the origin check and the
     * receiver still get a Bundle.
     */
    fun onAnalyticsMessage(id: Int, extras: Bundle) {
        val message = "Analytics listener received message. ID: $id, Extras: $extras"
        // The message string is always built, but it is written only when verbose logging for the
        // tag is enabled.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val name = extras.getString("name")
        if (name != null) {
            var params = extras.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val receiver: AnalyticsEventReceiver? =
                if ("clx" == params.getString("_o")) {
                    primary as AnalyticsEventReceiver?
                } else {
                    secondary as AnalyticsEventReceiver?
                }
            // A null receiver slot drops the event silently.
            receiver?.onEvent(name, params)
        }
    }

    /**
     * Walks backwards through the break positions of the text in primary and skips any position
     * whose preceding character is whitespace, so the result is the end of the previous word.
     * Offset 0 also gives -1, since no word can end there. Example: with boundaries 0, 2, 3 and 5
     * in "ab cd", starting from 5, preceding gives 3, but index 2 is a space; preceding(3) then
     * gives 2, after 'b', so the result is 2.
     */
    override fun previousEndBoundary(p: Int): Int {
        var offset = p
        while (true) {
            (secondary as TextHelper).checkOffset(offset)
            offset =
                ((secondary as TextHelper).breakIterator as BreakIterator).preceding(offset)
            if (offset == -1 || offset == 0) return -1
            if (Character.isWhitespace(
                    (primary as CharSequence).get(offset - 1)
                )
            ) {

            } else break
        }
        return offset
    }

    /**
     * Syncs the edit buffer in secondary to a value set from outside, then records that value in
     * primary. Changed text rebuilds the buffer, and a selection-only change moves the selection
     * in place. The composition is cleared from both the buffer and the stored value when the text
     * changed, or when only the composition differed. The session, if given, then receives the old
     * and new values.
     */
    fun reset(newValue: TextValue, session: InputSession?) {
        var value = newValue
        // Compared against the buffer's composition before anything below changes the buffer.
        val compositionChanged = value.composition != (secondary as EditBuffer).composition()
        var textChanged = true
        val current = primary as TextValue
        var selectionChanged = false
        val selection = value.selection
        if (current.text != value.text) {
            // Different text replaces the whole buffer instead of editing it in place.
            secondary = EditBuffer(value.text, selection)
        } else if (current.selection != selection) {
            (secondary as EditBuffer).setSelection(selection.min, selection.max)
            selectionChanged = true
            textChanged = false
        } else {
            textChanged = false
        }
        val composition = value.composition
        // A null composition clears the range using -1 markers. A collapsed composition leaves the
        // buffer's range as it was.
        if (composition == null) {
            val buffer = secondary as EditBuffer
            buffer.compositionStart = -1
            buffer.compositionEnd = -1
        } else if (!composition.collapsed) {
            (secondary as EditBuffer).setComposition(composition.min, composition.max)
        }
        // Groups as textChanged || (!selectionChanged && compositionChanged). A change of both
        // selection and composition therefore keeps the new composition.
        if (textChanged || !selectionChanged && compositionChanged) {
            val buffer = secondary as EditBuffer
            buffer.compositionStart = -1
            buffer.compositionEnd = -1
            value = value.copy(composition = null)
        }
        // Captured before primary is replaced so the session can see both values.
        val oldValue = primary as TextValue
        primary = value
        session?.updateState(oldValue, value)
    }

    /**
     * Creates the lock on the first enabled call, then holds it only while enabled and stayAwake
     * are both true; every other combination releases it. The lock is not reference counted, so
     * one release undoes any number of acquires. A disabled call made before a lock exists returns
     * without creating one.
     */
    fun updateWifiLock(enabled: Boolean, stayAwake: Boolean) {
        if (enabled && secondary as WifiManager.WifiLock? == null) {
            val wifiManager =
                (primary as Context).applicationContext.getSystemService("wifi") as WifiManager?
            if (wifiManager == null) {
                PlayerLog.warn("WifiLockManager", "WifiManager is null, therefore not creating the WifiLock.")
                return
            }
            val lock = wifiManager.createWifiLock(3, "ExoPlayer:WifiLockManager")
            secondary = lock
            lock.setReferenceCounted(false)
        }
        val lock = secondary as WifiManager.WifiLock? ?: return
        if (enabled && stayAwake) {
            lock.acquire()
        } else {
            lock.release()
        }
    }

    /**
     * Levels of 40 and above empty the cache. Levels 10 to 19 halve its size using integer
     * division, so a size of 901 trims to 450. All other levels leave the cache untouched.
     */
    override fun trimMemory(p: Int) {
        val cache = secondary as BitmapLruCache
        if (p >= 40) {
            cache.evictAll()
        } else if (p in 10..19) {
            cache.trimToSize(cache.size() / 2)
        }
    }

    // Keeps at most seven reusable slots of each content type.
    override fun retainSlots(slotIds: SlotIdSet) {
        // The counts start from empty on every call, so the limit applies per call. Ids are judged
        // in iteration order: the first seven of each content type stay and any later one is
        // removed through the iterator. For example, ten ids of one type keep the first seven and
        // drop three.
        val counts = secondary as LinkedHashMap<Any?, Int>
        counts.clear()
        val iterator = slotIds.ids.iterator()
        while (iterator.hasNext()) {
            val slotId = iterator.next()
            val contentType = (primary as ItemContentFactory).contentTypeOf(slotId)
            val count = counts[contentType] ?: 0
            if (count == 7) {
                iterator.remove()
                continue
            }
            counts[contentType] = count + 1
        }
    }

    /**
     * Applies the insets to the pager itself first, then dispatches the result to each child and
     * keeps the smallest value any child returned for each side, starting from the pager's own
     * values. Example: a left inset of 20 with children returning 0 and 20 gives 0. The combined
     * minimum replaces the insets returned to the parent. Insets that are already consumed pass
     * through unchanged.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val applied = ViewInsets.onApplyWindowInsets(view, insets)
        if (applied.impl.isConsumed()) {
            return applied
        }
        // The Rect in primary is reused across calls and fully overwritten here before any
        // comparison.
        val rect = primary as Rect
        rect.left = applied.leftInset()
        rect.top = applied.topInset()
        rect.right = applied.rightInset()
        rect.bottom = applied.bottomInset()
        val pager: ViewGroup = secondary as androidx.viewpager.widget.k_2
        val childCount = pager.childCount
        for (i in 0 until childCount) {
            val childInsets = ViewInsets.dispatchApplyWindowInsets(pager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.leftInset(), rect.left)
            rect.top = Math.min(childInsets.topInset(), rect.top)
            rect.right = Math.min(childInsets.rightInset(), rect.right)
            rect.bottom = Math.min(childInsets.bottomInset(), rect.bottom)
        }
        return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Two slots count as interchangeable only when the factory reports equal content types for
     * both; the comparison uses ==, so two null types match.
     */
    override fun areCompatible(item: Any?, candidate: Any?): Boolean {
        val factory = primary as ItemContentFactory
        return factory.contentTypeOf(item) == factory.contentTypeOf(candidate)
    }

    /**
     * A miss returns null; this method reads only the LRU cache, never the weak layer.
     */
    override fun get(key: Key): CachedValue? {
        val entry = (secondary as BitmapLruCache).get(key) as CacheEntry?
        return if (entry != null) CachedValue(entry.bitmap, entry.extras) else null
    }

    /**
     * A bitmap whose allocation size is within the cache's max size goes into the LRU cache. A
     * larger one goes to the weak layer in primary, and any strong entry for the same key is
     * removed so the LRU cache can't return an older bitmap for it.
     */
    override fun set(key: Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = BitmapSizes.allocationSize(bitmap)
        val cache = secondary as BitmapLruCache
        if (size <= cache.maxSize()) {
            cache.put(key, CacheEntry(bitmap, extras, size))
        } else {
            cache.remove(key)
            (primary as WeakCacheLayer).store(key, bitmap, extras, size)
        }
    }

    /**
     * Secondary is the main set and primary the lookahead set. A lookahead node goes into both
     * sets. A plain node goes into the main set only when the lookahead set doesn't already hold
     * it.
     */
    fun add(node: TreeNode, affectsLookahead: Boolean) {
        val set = secondary as OrderedNodeSet
        val lookaheadSet = primary as OrderedNodeSet
        if (affectsLookahead) {
            lookaheadSet.add(node)
            set.add(node)
        } else if (!lookaheadSet.contains(node)) {
            set.add(node)
        }
    }

    /**
     * Null until handleEmoji has set at least one span.
     */
    override fun getResult(): Any? = primary as SpannableBuilder?

    override fun handleEmoji(text: CharSequence, start: Int, end: Int, rasterizer: EmojiRasterizer): Boolean {
        // An emoji with the 4 bit of its flags set gets no span, but the call still returns true.
        if (rasterizer.flags and 4 > 0) return true
        // The builder is created on the first emoji that needs a span. Spannable text is wrapped
        // as it is; any other text is first copied into a SpannableString.
        if (primary as SpannableBuilder? == null) {
            primary = SpannableBuilder(
                if (text is Spannable) text else SpannableString(
                    text
                )
            )
        }
        // Each call spans one emoji from start to end, and later calls add their spans to the same
        // builder.
        val span = EmojiSpan(rasterizer)
        (primary as SpannableBuilder).setSpan(
            span,
            start,
            end,
            33
        )
        return true
    }

    /**
     * Applies the commands in order to the edit buffer in secondary, then builds a TextValue from
     * the buffer's text, selection and composition and stores it in primary. An exception stops
     * the batch and leaves the buffer with the earlier commands applied. It is rethrown as a
     * RuntimeException whose message lists every command, with " > " marking the one that threw.
     */
    fun applyCommands(commands: List<EditCommand>): TextValue {
        var failedCommand: EditCommand? = null
        try {
            val size = commands.size
            for (i in 0 until size) {
                // Recorded before applyTo so that the error report can mark the command that
                // threw.
                failedCommand = commands[i]
                failedCommand.applyTo(secondary as EditBuffer)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val length = ((secondary as EditBuffer).buffer as TextHelper).length()
            val composition = (secondary as EditBuffer).composition().toString()
            val buffer = secondary as EditBuffer
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                    ", selection=" + com.facebook.appevents.g_2.H(buffer.selectionStart, buffer.selectionEnd) + "):"
            )
            builder.append('\n')
            commands.joinTo(builder, "\n") { command ->
                (if (command === failedCommand) " > " else "   ") + command
            }
            throw RuntimeException(builder.toString(), e)
        }
        val buffer = secondary as EditBuffer
        val text = StyledText((buffer.buffer as TextHelper).toString())
        val newSelection = com.facebook.appevents.g_2.H(buffer.selectionStart, buffer.selectionEnd)
        // A reversed selection stays reversed after the edit.
        val selection =
            if (!(primary as TextValue).selection.reversed) newSelection
            else com.facebook.appevents.g_2.H(newSelection.max, newSelection.min)
        val value = TextValue(text, selection, (secondary as EditBuffer).composition())
        primary = value
        return value
    }

    /**
     * Walks forward through the break positions and skips any position that sits on whitespace, so
     * the result is where the next word starts. Reaching the end of the text gives -1, since no
     * word starts there. Example: with boundaries 0, 2, 3 and 5 in "ab cd", starting from 0,
     * following gives 2, which is a space, then 3, which is 'c', so the result is 3.
     */
    override fun nextStartBoundary(p: Int): Int {
        var offset = p
        while (true) {
            (secondary as TextHelper).checkOffset(offset)
            offset =
                ((secondary as TextHelper).breakIterator as BreakIterator).following(offset)
            if (offset == -1) return -1
            if (offset == (primary as CharSequence).length) return -1
            if (Character.isWhitespace(
                    (primary as CharSequence).get(
                        offset
                    )
                )
            ) {

            } else break
        }
        return offset
    }

    /**
     * Renders the tag tree depth-first. A complete tag with a handler registered for its name goes
     * to that handler along with the visitor in primary, and its children are not visited here. A
     * complete tag without a handler renders nothing itself, and its children are rendered in its
     * place. Incomplete tags are skipped together with their children.
     */
    fun renderTags(tags: List<*>) {
        for (tag in tags as List<TagNode>) {
            if (!tag.isComplete()) {
                continue
            }
            val name = tag.name as String
            val renderer = secondary as TagRenderer
            val processor = renderer.handlerFor(name)
            if (processor != null) {
                processor.handle(primary as RenderVisitor, renderer, tag)
                continue
            }
            val children = tag.children
            // A null children list recurses on an empty list, which ends that branch.
            renderTags(if (children == null) Collections.emptyList<Any>() else Collections.unmodifiableList(children))
        }
    }

    /**
     * Releases both references; any method that reads the slots needs them set again before it is
     * used.
     */
    fun clear() {
        primary = null
        secondary = null
    }

    /**
     * Walks backwards through the break positions and skips any position that sits on whitespace,
     * giving the start of the previous word. Unlike previousEndBoundary, offset 0 is a valid
     * result. Example: with boundaries 0, 2, 3 and 5 in "ab cd", starting from 3, preceding gives
     * 2, which is a space, then 0, which is 'a', so the result is 0.
     */
    override fun previousStartBoundary(i: Int): Int {
        var offset = i
        while (true) {
            (secondary as TextHelper).checkOffset(offset)
            offset =
                ((secondary as TextHelper).breakIterator as BreakIterator).preceding(offset)
            if (offset == -1) return -1
            if (Character.isWhitespace(
                    (primary as CharSequence).get(offset)
                )
            ) {

            } else break
        }
        return offset
    }

    /**
     * Walks forward through the break positions and skips any position whose preceding character
     * is whitespace, giving the end of the next word. Example: with boundaries 0, 2, 3 and 5 in
     * "ab cd", starting from 2, following gives 3, which follows a space, then 5, which follows
     * 'd', so the result is 5.
     */
    override fun nextEndBoundary(i: Int): Int {
        var offset = i
        while (true) {
            (secondary as TextHelper).checkOffset(offset)
            offset = ((secondary as TextHelper).breakIterator as BreakIterator).following(offset)
            if (offset == -1) return -1
            if (Character.isWhitespace(
                    (primary as CharSequence).get(offset - 1)
                )
            ) {

            } else break
        }
        return offset
    }

    /**
     * Tells the rewarded ad host in primary that the ad closed, then navigates with the popup
     * screen event through the navigator in secondary.
     */
    override fun onAdDismissed() {
        (primary as RewardedAdHost).onAdClosed()
        val event = ScreenEvent("rewarded_ad_popup")
        (secondary as Navigator).navigate(event)
    }

    /**
     * Show failures are ignored.
     */
    override fun onAdFailedToShow(message: String?) {}

    /**
     * Wraps the SDK's failure message in an AdError, passes that error's message to the mediation
     * callback in secondary, and logs the whole error.
     */
    override fun onInitFail(message: String) {
        val error: AdError =
            android.support.v4.media.session.b_2.o(105, message)
        (secondary as InitializationCompleteCallback).onInitializationFailed(error.message)
        Log.w(MintegralMediationAdapter.TAG, error.toString())
    }

    /**
     * Before reporting success, passes the global ad request configuration's child-directed tag to
     * the SDK as its COPPA status, using the context in primary. Only a tag value of 1 counts as
     * child-directed.
     */
    override fun onInitSuccess() {
        val sdk: MBridgeSDK = MintegralMediationAdapter.b
        val childDirected = MobileAds.getRequestConfiguration().tagForChildDirectedTreatment == 1
        sdk.setCoppaStatus(primary as Context, childDirected)
        (secondary as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * SDK ad errors are ignored.
     */
    override fun onAdError(code: Int, message: String?) {}

    /**
     * Always checks the lookahead set in primary; the main set in secondary is checked as well
     * only when affectsLookahead is false. This matches add, which puts lookahead nodes in both
     * sets.
     */
    fun contains(node: TreeNode, affectsLookahead: Boolean): Boolean {
        var found = (primary as OrderedNodeSet).contains(node)
        if (!affectsLookahead) {
            found = found || (secondary as OrderedNodeSet).contains(node)
        }
        return found
    }

    /**
     * Creates an empty file, named by the string in primary, under the store's files directory. An
     * existing file is left as it is, and an IOException is logged instead of thrown.
     */
    fun createMarkerFile() {
        val path = primary as String
        try {
            val file =
                File((secondary as FileStore).filesDir as File, path)
            file.createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $path", e)
        }
    }

    /**
     * Reads the meta-data of the discovery service component and makes a LazyRegistrar from every
     * key whose value marks it as a component registrar. If the PackageManager, service info or
     * meta-data is missing, or the component is unknown, the method logs a warning and returns an
     * empty list instead of an error.
     */
    fun discoverRegistrars(): ArrayList<LazyRegistrar> {
        val registrars = ArrayList<LazyRegistrar>()
        val discovery = secondary as RegistrarDiscovery
        val context = primary as Context
        val serviceClass = discovery.serviceClass
        var metadata: BaseBundle? = null
        try {
            val packageManager: PackageManager? = context.packageManager
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val serviceInfo: ServiceInfo? =
                    packageManager.getServiceInfo(ComponentName(context, serviceClass), 128)
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", "$serviceClass has no service info.")
                } else {
                    metadata = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }
        val names: List<String>
        if (metadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.")
            names = Collections.emptyList()
        } else {
            val found = ArrayList<String>()
            names = found
            for (key in metadata.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar" == metadata.get(key) &&
                    key.startsWith("com.google.firebase.components:")
                ) {
                    // Strips the 31-character "com.google.firebase.components:" prefix, so
                    // "com.google.firebase.components:a.B" gives "a.B".
                    found.add(key.substring(31))
                }
            }
        }
        for (name in names) {
            registrars.add(LazyRegistrar(name, 0))
        }
        return registrars
    }

    // Caches one result per class and list of type arguments.
    fun getSerializer(kClass: KClass<*>, types: ArrayList<KType>): Result<Any?> {
        // Both branches do the same two-level lookup, first by Java class and then by the list of
        // type keys, and differ only in the class-level store. The factory's outcome, including
        // any exception, is stored as a Result, so a failing type is not computed again.
        when (kind) {
            10 -> {
                val holder = (secondary as ClassCache).get(kClass.java) as CacheHolder
                val cached = holder.reference.get()
                // Uses the holder's current ParameterCache, or installs a new one through getOrSet
                // when the reference is empty.
                val cache = (cached ?: holder.getOrSet { ParameterCache() }) as ParameterCache

                // Keys are compared as lists, so equal type arguments in the same order share one
                // entry.
                val keys = types.map { TypeKey(it) }

                val entries = cache.entries as ConcurrentHashMap<Any, Any>
                var entry = entries[keys]
                if (entry == null) {
                    val computed = runCatching {
                        (primary as (KClass<*>, List<KType>) -> Any?).invoke(kClass, types) as Serializer?
                    }
                    // Two threads may both compute a result. putIfAbsent keeps the first one
                    // stored, and the other thread returns that one instead of its own, so all
                    // callers get the same Result.
                    entry = entries.putIfAbsent(keys, computed) ?: computed
                }
                return entry as Result<Any?>
            }

            else -> {
                val caches = secondary as ConcurrentHashMap<Any, Any>
                val javaClass = kClass.java
                var cacheAny = caches[javaClass]
                if (cacheAny == null) {
                    cacheAny = ParameterCache()
                    // When two threads create the per-class cache at once, the first one stored
                    // wins and both go on with it.
                    val previous = caches.putIfAbsent(javaClass, cacheAny)
                    if (previous != null) {
                        cacheAny = previous
                    }
                }
                val cache = cacheAny as ParameterCache

                val keys = types.map { TypeKey(it) }

                val entries = cache.entries as ConcurrentHashMap<Any, Any>
                var entry = entries[keys]
                if (entry == null) {
                    val computed = runCatching {
                        (primary as (KClass<*>, List<KType>) -> Any?).invoke(kClass, types) as Serializer?
                    }
                    entry = entries.putIfAbsent(keys, computed) ?: computed
                }
                return entry as Result<Any?>
            }
        }
    }

    /**
     * Kind 16 continues a settings task by sending crash reports. Any other kind fetches settings,
     * caches them and publishes them. Both paths return a Void task.
     */
    override fun then(input: Any?): Task<Void> {
        when (kind) {
            16 -> {
                val settings = input as AppSettings?
                val sessionId: String? = null
                val task: Task<Void>
                // With null settings nothing is sent and an already completed task is returned.
                // Otherwise the returned task waits for both the controller's pending work and the
                // report sending. The session id in primary is passed only when the send task asks
                // for it; otherwise the id is null.
                if (settings == null) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Received null app settings, cannot send reports at crash time.",
                        null
                    )
                    task = Tasks.forResult<Void>(null)
                } else {
                    val sendTask = secondary as CrashSendTask
                    val pending = CrashController.flushPending(sendTask.controller)
                    val controller = sendTask.controller
                    task = Tasks.whenAll(
                        pending,
                        controller.reportCoordinator.sendReports(
                            controller.worker.executor,
                            if (sendTask.includeSessionId) primary as String? else sessionId
                        )
                    )
                }
                return task
            }

            else -> {
                // Submits a TaskCallable to the fetcher's executor and blocks on get, so the
                // calling thread waits for the fetch. A null result skips caching and publishing.
                val settingsJson =
                    (primary as SettingsFetcher).worker.executor.submit(TaskCallable(this, 3)).get() as JSONObject?
                if (settingsJson != null) {
                    val controller = secondary as SettingsController
                    val settings = (controller.parser as SettingsJsonParser).parse(settingsJson)
                    val expiresAt = settings.expiresAtMillis
                    val cacheFile = controller.cacheFile as CachedSettingsFile
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
                    }
                    var writer: FileWriter? = null
                    try {
                        // The expiry from the parsed settings is written into the JSON before it
                        // is saved, so the cached copy carries it.
                        settingsJson.put("expires_at", expiresAt)
                        writer = FileWriter(cacheFile.file)
                        writer.write(settingsJson.toString())
                        writer.flush()
                    } catch (e: Exception) {
                        // A failed write is only logged; the settings are still saved to
                        // preferences and published below.
                        Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
                    } finally {
                        // Runs whether or not the write succeeded.
                        IoUtils.closeOrLog(writer, "Failed to close settings writer.")
                    }
                    SettingsController.logSettings("Loaded settings: ", settingsJson)
                    // Saves the instance id of the settings request in shared preferences; apply
                    // writes it to disk asynchronously.
                    val instanceId = (controller.request as SettingsRequest).instanceId
                    val editor: SharedPreferences.Editor = (controller.context as Context)
                        .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
                    editor.putString("existing_instance_identifier", instanceId)
                    editor.apply()
                    (controller.settingsRef as AtomicReference<Any?>).set(settings)
                    ((controller.taskSourceRef as AtomicReference<*>).get() as TaskCompletionSource<Any?>)
                        .trySetResult(settings)
                }

                // The task is completed even when no settings arrived, so the continuation chain
                // always goes on.
                return Tasks.forResult<Void>(null)
            }
        }
    }

    /**
     * Lists the ids of work specs that depend on the given prerequisite. A null id binds SQL NULL,
     * and because = never matches NULL, the result is then an empty list.
     */
    fun getDependentWorkIds(id: String?): ArrayList<String?> {
        val query = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }
        val database = primary as Database
        database.assertNotSuspending()
        val cursor: Cursor = database.query(query)
        try {
            val ids = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0))
            }
            return ids
        } finally {
            // The cursor is closed and the query released on every exit, including an exception.
            cursor.close()
            query.release()
        }
    }

    /**
     * Builds an unmodifiable copy of the map in primary on the first call and returns that same
     * snapshot on every later call, so later changes to primary are not seen. Synchronization
     * ensures that concurrent first calls build only one snapshot.
     */
    @Synchronized
    fun asMap(): Map<*, *> {
        if (secondary as Map<*, *>? == null) {
            secondary = Collections.unmodifiableMap(HashMap(primary as HashMap<Any?, Any?>))
        }
        return secondary as Map<*, *>
    }

    /**
     * The query yields 1 when none of the work spec's prerequisites has a workspec row whose state
     * is other than 2, and 0 otherwise. A work spec with no dependency rows also yields 1, so the
     * method returns true for it. An empty cursor gives false.
     */
    fun hasCompletedAllPrerequisites(id: String?): Boolean {
        val query = SqlQuery.acquire(
            1,
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
        )
        if (id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }
        val database = primary as Database
        database.assertNotSuspending()
        val cursor: Cursor = database.query(query)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) != 0 else false
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * True when either the main set or the lookahead set holds any node.
     */
    fun isNotEmpty(): Boolean {
        return !(((secondary as OrderedNodeSet).nodes as NodeTree).isEmpty() &&
            ((primary as OrderedNodeSet).nodes as NodeTree).isEmpty())
    }

    /**
     * A response code of 0 resets the connection's retry count and runs the callback in secondary.
     * Any other code passes the callback to BillingConnection.retry.
     */
    fun onBillingSetupFinished(billingResult: BillingOutcome) {
        val responseCode = billingResult.responseCode
        val onConnected = secondary as () -> Any?
        val connection = primary as BillingConnection
        if (responseCode == 0) {
            connection.retryCount = 0
            onConnected()
        } else {
            BillingConnection.retry(connection, onConnected)
        }
    }

    /**
     * Returns at once while CrashShield marks this object as crashing, and passes any throwable to
     * CrashShield instead of letting it escape. Code 0 reads the referrer, stores it only when it
     * contains "fb" or "facebook", and marks the referrer as updated. Code 2 only sets the updated
     * flag; other codes change nothing. The connection is ended on every path except a
     * RemoteException during the read, which returns early without setting the flag.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        val client = primary as InstallReferrerClient
        try {
            if (responseCode != 0) {
                if (responseCode == 2) {
                    com.facebook.m.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                val details: ReferrerDetails
                try {
                    details = client.installReferrer
                } catch (e: RemoteException) {
                    return
                }
                val referrer = details.installReferrer
                if (referrer != null && (referrer.contains("fb") || referrer.contains("facebook"))) {
                    com.facebook.appevents.n_2.c
                    com.facebook.m.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrer).apply()
                }
                com.facebook.m.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
            // Errors while ending the connection are swallowed here, so they never reach
            // CrashShield.
            try {
                client.endConnection()
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
        }
    }

    /**
     * Disconnection is not handled.
     */
    override fun onInstallReferrerServiceDisconnected() {}
}
