/*
 * Bundles several unrelated roles into one object: a constructor fills the four untyped slots, and
 * the methods of each role read them back through casts. Candidate picking uses two expiry maps, a
 * pick cache and a Random (kind 9). The action mode adapter wraps support action modes and menus
 * for a framework ActionMode.Callback and caches those wrappers (kind 11). The VectorSpec methods
 * evaluate a SpecSet per dimension into output vectors created on first use (kind 15), and
 * collectAndFlush with processSuspend runs a store's init tasks once behind a lock and a
 * completion signal (kind 1). A method called on an instance built for another role fails at its
 * first cast.
 */
package app.core2

import actionmode.ActionModeCallback
import actionmode.ActionModeWrapper
import actionmode.SupportActionMode
import ads.AdCallback
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import animation.FloatSpec
import animation.SpecSet
import animation.ValueVector
import animation.VectorSpec
import arraymap.SimpleMap
import collect.ArraySequence
import collect.CollectionUtils
import collect.ImmutableSequence
import comparators.PriorityComparator
import compat.ReceiverCompat
import config.RemoteConfig
import core.App
import coroutines.CompletionSignal
import coroutines.Coroutines
import dao.InsertAdapter
import dao.SqlStatement
import datastore.FileStore
import datastore.InitTasksBlock
import datastore.StoreState
import di.Provider
import app.export.EditorViewModel
import app.export.PrepareExportTask
import editorui.EditorUiState
import ext.Extension
import installations.InstallationsApi
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import listops.ListOps
import logging.Logger
import media.Descriptor
import menucompat.SupportMenuItem
import menus.MenuItemWrapper
import menus.MenuModel
import menus.MenuWrapper
import nav.Navigator
import options.Defaults
import parser.ParserExtension
import pipeline.EqualityCheck
import pipeline.IdentitySelector
import pipeline.Source
import remoteconfig.CacheClient
import remoteconfig.FetchHandler
import remoteconfig.MetadataClient
import remoteconfig.RealtimeClient
import routes.Route
import runtime.ObservableState
import sdk.SdkComponent
import sdk.SdkUpdater
import specs.SpecAdapter
import state.StateValue
import storage.AppDatabase
import streaming.CandidateItem
import sync.Locks
import sync.SuspendLock
import texttoimage.SaveResultTask
import texttoimage.TextToImageViewModel
import texttoimageui.TextToImageUiState
import time.Clock
import ui.StateSink
import watchdog.PropertyChangeReceiver

// Shared holder: what the four slots hold depends on [kind].
class MultiRoleAdapter : AdCallback, ActionModeCallback, Provider, VectorSpec {
    /**
     * Role code set by each constructor. Apart from the kind-taking constructor, only
     * onAdDismissed reads it: 8 picks the editor branch, and any other value picks the
     * text-to-image branch.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Kind 9 keeps a location-to-expiry map here, kind 11 the framework ActionMode.Callback, kind
     * 15 the SpecSet and kind 1 the SuspendLock; onAdDismissed reads a Navigator from it.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Kind 9 keeps a priority-to-expiry map here, kind 11 the Context for wrappers, kind 15 the
     * reused value buffer and kind 1 the CompletionSignal; on the kind-0 singleton it caches the
     * WAKE_LOCK result.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 9 keeps the pick cache keyed by the top-priority group here, kind 11 the
     * ActionModeWrapper list, kind 15 the reused velocity buffer and kind 1 the init task list; on
     * the singleton it caches the ACCESS_NETWORK_STATE result.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Kind 9 keeps the Random here, kind 11 the menu-to-MenuWrapper map, kind 15 the reused
     * end-velocity buffer and kind 1 the FileStore.
     */
    @JvmField
    var quaternary: Any? = null

    /**
     * Stores the slots exactly as given, for roles with no dedicated constructor such as
     * onAdDismissed, get and startWatchdog. The caller must put the types those methods cast to
     * into the matching slots.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    /**
     * Kind 3 keeps the database next to an insert adapter and two statements, all built from that
     * one database instance.
     */
    constructor(database: AppDatabase) {
        kind = 3
        primary = database
        secondary = InsertAdapter(database, 4)
        tertiary = SqlStatement(database, 1)
        quaternary = SqlStatement(database, 2)
    }

    constructor(
        app: App,
        installations: InstallationsApi,
        fetchHandler: FetchHandler,
        cacheClient: CacheClient,
        context: Context,
        metadataClient: MetadataClient,
        executor: ScheduledExecutorService
    ) {
        kind = 14
        // The same set object is stored in primary and passed to RealtimeClient.
        val listeners = LinkedHashSet<Any?>()
        primary = listeners
        secondary = RealtimeClient(
            app,
            installations,
            fetchHandler,
            cacheClient,
            context,
            listeners,
            metadataClient,
            executor
        )
        tertiary = context
        quaternary = executor
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 4 leaves all four slots null.
            4 -> {
            }
            7 -> {
                primary = ArrayList<Any?>()
                secondary = ArrayList<Any?>()
                tertiary = ArrayList<Any?>()
                quaternary = Defaults.STANDARD
            }
            // The kind 9 maps start empty, so filterRecent keeps every candidate and
            // pickWeightedEntry draws fresh for each group until entries are added.
            9 -> {
                val random = Random()
                tertiary = HashMap<Any?, Any?>()
                quaternary = random
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            10 -> {
                secondary = null
                tertiary = ArrayList<Any?>()
                quaternary = null
                primary = ""
            }
            else -> {
                // Any other kind, including the 0 used by getInstance, gets null in the first
                // three slots. The permission checks read a null secondary or tertiary as not yet
                // checked.
                primary = null
                secondary = null
                tertiary = null
                quaternary = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * The kind 11 wrapper list and menu map start empty and fill as getOrCreateWrapper and the
     * create and prepare callbacks meet new action modes and menus.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        kind = 11
        secondary = context
        primary = callback
        tertiary = ArrayList<Any?>()
        quaternary = SimpleMap<Any?, Any?>()
    }

    constructor(source: Source, sink: StateSink) {
        kind = 2
        // Kind 2 pairs the source and sink with the identity key selector and the equality check.
        val keySelector = IdentitySelector.INSTANCE
        val equivalence = EqualityCheck.INSTANCE
        primary = source
        secondary = keySelector
        tertiary = equivalence
        quaternary = sink
    }

    constructor(items: ArraySequence?, first: Descriptor, stateValue: StateValue, second: Descriptor) {
        kind = 5
        // A null item sequence is replaced by ArraySequence.EMPTY, so primary is never null for
        // kind 5.
        val sequence: ImmutableSequence = if (items != null) {
            ImmutableSequence.copyOf(items)
        } else {
            ArraySequence.EMPTY
        }
        primary = sequence
        secondary = first
        tertiary = stateValue
        quaternary = second
    }

    constructor(store: FileStore, list: List<*>) {
        kind = 1
        quaternary = store
        // The lock and the completion signal let collectAndFlush run processSuspend once; tertiary
        // holds the init tasks taken from list.
        primary = Locks.create()
        secondary = Coroutines.newCompletion()
        tertiary = ListOps.copyToList(list)
    }

    constructor(specs: SpecSet) {
        // Only the SpecSet is set here. The three other slots start null and are created on first
        // use by evaluateValues, evaluateVelocity and evaluateEndVelocity.
        kind = 15
        primary = specs
    }

    /**
     * Wraps a single FloatSpec in a SpecAdapter and delegates to the SpecSet constructor, so the
     * result is kind 15.
     */
    constructor(spec: FloatSpec) : this(SpecAdapter(spec, 14))

    private fun traceStart(tag: String?) {}

    private fun traceEnd(tag: String?) {}

    private fun traceStartWithCode(interval: Int, tag: String?) {}

    private fun traceEndWithCode(interval: Int, tag: String?) {}

    // Picks one candidate of the first priority group by weight and remembers the pick for that group.
    fun pickWeightedEntry(candidates: List<CandidateItem>): CandidateItem? {
        // Drops candidates whose location or priority is still in an expiry map, before any
        // weighting happens.
        val items = filterRecent(candidates)
        if (items.size < 2) return CollectionUtils.getOnlyElement(items, null) as CandidateItem?

        Collections.sort(items, PriorityComparator(15))

        // Collects (location, weight) pairs for the leading run of items whose priority equals the
        // first item's; the run relies on the sort placing equal priorities next to each other.
        // For priorities 5, 5, 3 the loop adds two pairs and stops at the 3.
        val groupedItems = ArrayList<Pair<String, Int>>()
        var index = 0
        val firstScore = items[0].priority
        var i = 0
        while (i < items.size) {
            val item = items[i]
            if (firstScore == item.priority) {
                groupedItems.add(Pair(item.location, item.weight))
                i++
                continue
            }
            // A run of one item is returned at once, without touching the pick cache.
            if (groupedItems.size == 1) return items[0]
            break
        }

        @Suppress("UNCHECKED_CAST")
        val entryMap = tertiary as HashMap<Any?, CandidateItem?>
        // The cache key is the list of pairs, and ArrayList and Pair compare by content. A group
        // with the same locations and weights in the same order therefore gets its earlier pick
        // back.
        var result = entryMap[groupedItems]
        if (result == null) {
            // Only the top-priority run takes part in the draw.
            val sublist = items.subList(0, groupedItems.size)
            var total = 0
            for (j in sublist.indices) {
                total += sublist[j].weight
            }

            // Random.nextInt throws IllegalArgumentException unless total is positive, so the
            // run's weights must sum above zero. Example: weights 3 and 1 give a total of 4; r of
            // 0 to 2 lands on the first item (running sum 3) and r of 3 on the second (sum 4), a
            // 3:1 chance.
            val randomValue = (quaternary as Random).nextInt(total)
            var current = 0
            while (true) {
                // Reached only if the running sum never passes r; the last item of the run is then
                // taken.
                if (index >= sublist.size) {
                    result = CollectionUtils.getLast(sublist) as CandidateItem
                    break
                }
                result = sublist[index]
                current += result.weight
                if (randomValue < current) {
                    break
                }
                index++
            }

            // Stored so that later calls with the same group return this item without a new draw.
            entryMap[groupedItems] = result
            return result
        }
        return result
    }

    /**
     * Returns the largest durationNanos across the per-dimension specs. Each spec is called with
     * the three vectors' values at its index, and because max starts at 0 the result is never
     * negative.
     */
    override fun evaluateMax(
        vector: ValueVector,
        vector2: ValueVector,
        vector3: ValueVector
    ): Long {
        var max = 0L
        for (index in com.facebook.appevents.p_2.F(0, vector.size())) {
            max = max.coerceAtLeast(
                (primary as SpecSet)[index].durationNanos(
                    vector.get(index),
                    vector2.get(index),
                    vector3.get(index)
                )
            )
        }
        return max
    }

    /**
     * Wraps the support action mode and the menu, then forwards to the framework callback. The
     * menu must be a MenuModel, or the cast throws.
     */
    override fun prepareActionMode(
        actionMode: SupportActionMode,
        menu: Menu
    ): Boolean {
        val wrapper = getOrCreateWrapper(actionMode)
        @Suppress("UNCHECKED_CAST")
        val menus = quaternary as SimpleMap<Any?, Any?>
        // Reuses the MenuWrapper cached by menu in quaternary, so createActionMode and each
        // prepare pass the callback the same wrapper.
        var cachedMenu = menus.get(menu) as Menu?
        if (cachedMenu == null) {
            cachedMenu = MenuWrapper(
                secondary as Context,
                menu as MenuModel
            )
            menus.put(menu, cachedMenu)
        }
        return (primary as ActionMode.Callback).onPrepareActionMode(
            wrapper,
            cachedMenu
        )
    }

    /**
     * Unlike menus, a new MenuItemWrapper is built on every click. The item must be a
     * SupportMenuItem.
     */
    override fun actionItemClicked(
        actionMode: SupportActionMode,
        item: MenuItem
    ): Boolean {
        val wrapper = getOrCreateWrapper(actionMode)
        val menuItem = MenuItemWrapper(
            secondary as Context,
            item as SupportMenuItem
        )
        return (primary as ActionMode.Callback).onActionItemClicked(
            wrapper,
            menuItem
        )
    }

    /**
     * Fills secondary with each dimension's valueAt; the buffer is created on the first call from
     * the first vector and then reused. Every call returns that same object, so the next call
     * overwrites its contents.
     */
    override fun evaluateValues(
        time: Long,
        vector: ValueVector,
        vector2: ValueVector,
        vector3: ValueVector
    ): ValueVector {
        if (secondary == null) {
            secondary = vector.newInstance()
        }
        // The dimension count comes from the buffer, so each input vector must have at least that
        // many entries.
        val size = (secondary as ValueVector).size()
        for (i in 0 until size) {
            (secondary as ValueVector).set(
                (primary as SpecSet)[i].valueAt(
                    time,
                    vector.get(i),
                    vector2.get(i),
                    vector3.get(i)
                ),
                i
            )
        }

        return secondary as ValueVector
    }

    override fun createActionMode(
        actionMode: SupportActionMode,
        menu: MenuModel
    ): Boolean {
        val wrapper = getOrCreateWrapper(actionMode)
        @Suppress("UNCHECKED_CAST")
        val menus = quaternary as SimpleMap<Any?, Any?>
        var cachedMenu = menus.get(menu) as Menu?
        if (cachedMenu == null) {
            cachedMenu = MenuWrapper(
                secondary as Context,
                menu
            )
            menus.put(menu, cachedMenu)
        }
        return (primary as ActionMode.Callback).onCreateActionMode(
            wrapper,
            cachedMenu
        )
    }

    /**
     * Hands the callback the same wrapper that the create, prepare and click callbacks received
     * for this action mode.
     */
    override fun destroyActionMode(
        actionMode: SupportActionMode
    ) {
        (primary as ActionMode.Callback).onDestroyActionMode(
            getOrCreateWrapper(actionMode)
        )
    }

    /**
     * Each call asks all four Providers again and builds a new SdkComponent. Every slot must hold
     * a Provider whose result has the cast type.
     */
    override fun get(): Any {
        val executor = (primary as Provider).get() as Executor
        val clock = (secondary as Provider).get() as Clock
        val sdkUpdater = (tertiary as Provider).get() as SdkUpdater
        val remoteConfig = (quaternary as Provider).get() as RemoteConfig
        return SdkComponent(
            executor,
            clock,
            sdkUpdater,
            remoteConfig
        )
    }

    /**
     * Registers the receiver held in primary using the Context in secondary. Nothing happens if
     * either is null or the receiver is already registered, and the flag is set after registering
     * so repeat calls do nothing.
     */
    fun startWatchdog() {
        Logger.log("%s : start", "OneDTPropertyWatchdog")
        val context = secondary as Context?
        if (context != null) {
            val receiver = primary as PropertyChangeReceiver?
            if (receiver != null &&
                !receiver.registered
            ) {
                val intentFilter = IntentFilter(
                    "com.dt.ignite.service.action.PROPERTY_CHANGED"
                )
                val i = Build.VERSION.SDK_INT
                if (i >= 33) {
                    ReceiverCompat.register(
                        context,
                        receiver,
                        intentFilter
                    )
                } else {
                    context.registerReceiver(
                        receiver,
                        intentFilter
                    )
                }
                (primary as PropertyChangeReceiver).registered = true
            }
        }
    }

    /**
     * Same pattern as evaluateValues but with velocityAt; the reused buffer lives in tertiary and
     * is first created from vector3.
     */
    override fun evaluateVelocity(
        time: Long,
        vector: ValueVector,
        vector2: ValueVector,
        vector3: ValueVector
    ): ValueVector {
        if (tertiary == null) {
            tertiary = vector3.newInstance()
        }
        val size = (tertiary as ValueVector).size()
        for (i in 0 until size) {
            (tertiary as ValueVector).set(
                (primary as SpecSet)[i].velocityAt(
                    time,
                    vector.get(i),
                    vector2.get(i),
                    vector3.get(i)
                ),
                i
            )
        }

        return tertiary as ValueVector
    }

    /**
     * Purges expired entries from both maps, then keeps only candidates whose location is absent
     * from primary and whose priority is absent from secondary. Example: primary {a → 5000} at
     * elapsedRealtime 6000 loses a, so a candidate at a is kept again.
     */
    fun filterRecent(candidates: List<CandidateItem>): ArrayList<CandidateItem> {
        // elapsedRealtime counts from boot, including deep sleep, so the expiry values must come
        // from the same clock.
        val elapsedRealtime = SystemClock.elapsedRealtime()

        @Suppress("UNCHECKED_CAST")
        val firstMap = primary as HashMap<Any?, Any?>
        removeExpired(firstMap, elapsedRealtime)

        @Suppress("UNCHECKED_CAST")
        val secondMap = secondary as HashMap<Any?, Any?>
        removeExpired(secondMap, elapsedRealtime)

        val filtered = ArrayList<CandidateItem>()
        for (candidate in candidates) {
            if (!firstMap.containsKey(candidate.location) && !secondMap.containsKey(candidate.priority)) {
                filtered += candidate
            }
        }
        return filtered
    }

    /**
     * Like evaluateVelocity, but endVelocity takes no time argument and the buffer lives in
     * quaternary.
     */
    override fun evaluateEndVelocity(
        vector: ValueVector,
        vector2: ValueVector,
        vector3: ValueVector
    ): ValueVector {
        if (this.quaternary == null) {
            this.quaternary = vector3.newInstance()
        }
        val size = (this.quaternary as ValueVector).size()
        for (i in 0 until size) {
            (this.quaternary as ValueVector).set(
                (primary as SpecSet)[i].endVelocity(
                    vector.get(i),
                    vector2.get(i),
                    vector3.get(i)
                ),
                i
            )
        }

        return this.quaternary as ValueVector
    }

    /**
     * With no init tasks the state is read straight from the store. With tasks, InitTasksBlock
     * runs under the store coordinator's lock and yields the state, and either result is then
     * offered to the store cache.
     */
    suspend fun processSuspend() {
        val callbacks = tertiary as List<*>?
        val store = quaternary as FileStore
        val state: StoreState = if (callbacks == null || callbacks.isEmpty()) {
            FileStore.readState(store, false)
        } else {
            store.coordinator().lock(InitTasksBlock(store, this, null))
        }
        (quaternary as FileStore).cache.tryUpdate(state)
    }

    /**
     * Only ParserExtension entries are applied to this object; other extensions are skipped, and a
     * null set throws NullPointerException.
     */
    fun applyExtensions(extensions: Set<Extension>?) {
        if (extensions == null) {
            throw NullPointerException("extensions must not be null")
        } else {
            for (extension in extensions) {
                if (extension is ParserExtension) {
                    extension.extend(this)
                }
            }
        }
    }

    /**
     * When the UI state holds a result, a task is launched with the view model; navigation to the
     * result route follows whether or not a result exists.
     */
    override fun onAdDismissed() {
        when (kind) {
            8 -> {
                val editorJson = ((secondary as ObservableState).value as EditorUiState).imageUri

                // A null imageUri means there is nothing to export, so only navigation runs.
                if (editorJson != null) {
                    val viewModel = tertiary as EditorViewModel

                    val context = quaternary as Context

                    Coroutines.launch(
                        androidx.lifecycle.W_2.k(viewModel),
                        null, null, PrepareExportTask(
                            context,
                            editorJson,
                            null,
                            viewModel
                        ), 3
                    )
                }
                val activityOptions = Route("editor_result")
                Navigator.navigate(primary as Navigator, activityOptions, null, 6)
            }
            else -> {
                val text2Image = ((secondary as ObservableState).value as TextToImageUiState).resultPath

                if (text2Image != null) {
                    val viewModel = tertiary as TextToImageViewModel

                    val context = quaternary as Context

                    Coroutines.launch(
                        androidx.lifecycle.W_2.k(viewModel),
                        null, null, SaveResultTask(
                            viewModel,
                            text2Image,
                            context,
                            null
                        ), 3
                    )
                }

                val route = Route("text2imgresult")
                Navigator.navigate(primary as Navigator, route, null, 6)
            }
        }
    }

    override fun onAdFailedToShow(message: String) {
    }

    override fun logMessage(i: Int, message: String) {
    }

    /**
     * Looks for a wrapper whose wrappedMode is this exact object, by === identity rather than
     * equals. Only an action mode not seen before gets a new wrapper, which is appended to
     * tertiary.
     */
    fun getOrCreateWrapper(
        actionMode: SupportActionMode
    ): ActionModeWrapper {
        @Suppress("UNCHECKED_CAST")
        val wrappers = tertiary as ArrayList<Any?>
        val wrappersSize = wrappers.size
        for (index in 0 until wrappersSize) {
            val wrapper = wrappers[index] as ActionModeWrapper?
            if (wrapper != null &&
                wrapper.wrappedMode === actionMode
            ) {
                return wrapper
            }
        }
        val created = ActionModeWrapper(
            secondary as Context,
            actionMode
        )
        wrappers += created
        return created
    }

    // Runs processSuspend at most once; the completion is checked again under the lock.
    suspend fun collectAndFlush() {
        // Fast path that skips the lock once the signal is completed.
        if ((secondary as CompletionSignal).isCompleted()) {
            return
        }
        val lock = primary as SuspendLock
        lock.lock(null)
        try {
            if ((secondary as CompletionSignal).isCompleted()) {
                return
            }
            // If processSuspend throws, complete is skipped and finally still unlocks, so a later
            // call tries again.
            processSuspend()
            (secondary as CompletionSignal).complete(Unit)
        } finally {
            lock.unlock(null)
        }
    }

    /**
     * Checks once and caches the Boolean in tertiary, and later calls ignore the context argument.
     * A result of 0 is PackageManager.PERMISSION_GRANTED.
     */
    fun hasNetworkStatePermission(context: Context): Boolean {
        if (tertiary == null) {
            tertiary = context.checkCallingOrSelfPermission(
                "android.permission.ACCESS_NETWORK_STATE"
            ) == 0
        }
        // Level 3 is Log.DEBUG, and the message repeats on every call while the permission is
        // missing.
        if (!(tertiary as Boolean) &&
            Log.isLoggable("FirebaseMessaging", 3)
        ) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return tertiary as Boolean
    }

    /**
     * Same as hasNetworkStatePermission but cached in secondary, so the two results don't
     * overwrite each other.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if (secondary == null) {
            secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        if (!(secondary as Boolean) &&
            Log.isLoggable("FirebaseMessaging", 3)
        ) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return secondary as Boolean
    }

    companion object {
        @JvmField
        var instance: MultiRoleAdapter? = null

        /**
         * Creates one kind-0 instance lazily under synchronization; the permission checks use its
         * null first slots as their caches.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiRoleAdapter {
            if (instance == null) {
                instance = MultiRoleAdapter(0)
            }
            return instance!!
        }

        /**
         * Removes each entry whose value, read as a Long, is at or before j; a value that is not a
         * Long makes the cast throw. Keys are gathered first so that nothing is removed while
         * hashMap itself is being iterated.
         */
        @JvmStatic
        fun removeExpired(hashMap: MutableMap<Any?, Any?>, j: Long) {
            val expiredKeys = hashMap.filter { (_, value) ->
                value as Long <= j
            }.keys.toTypedArray()
            for (key in expiredKeys) {
                hashMap.remove(key)
            }
        }
    }
}
