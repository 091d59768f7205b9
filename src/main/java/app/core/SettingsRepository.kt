package app.core

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import np.dcc.protect.EntryPoint
import java.io.Serializable
import java.time.LocalDate

class SettingsRepository(val context: Context) {

    val dataStore = context.dataStore

    /**
     * The integer argument selects which preference is mapped; 5 and 6 differ only in that
     * selector.
     */
    val premiumFlow: Flow<Boolean> = dataStore.data.map { it[ACCOUNT_STATUS] == PREMIUM }

    @JvmField
    val periodFlow: Flow<String> = dataStore.data.map { it[PLAN_PERIOD] ?: FREE }

    init {
        // Built but not kept
        dataStore.data.map { it[REMAINING_GENERATIONS] }
    }

    /**
     * Built after dataStore and the flows above, since property initializers run in declaration
     * order and the block receives this.
     */
    val stateFlow = flow(SettingsFlowBlock(this, null))

    // The following functions are implemented in native code.

    external suspend fun a(): Boolean

    external suspend fun b(): String

    external suspend fun d(): Serializable

    external suspend fun e(): Boolean

    external suspend fun f(): Int

    // The generations the account has left as last stored; 500 (the daily cap) until one is stored.
    suspend fun g(): Int = dataStore.data.first()[REMAINING_GENERATIONS] ?: 500

    external suspend fun h()

    external suspend fun i()

    external suspend fun j(minutes: Int)

    external suspend fun k(minutes: Int)

    external suspend fun l()

    external suspend fun m()

    // Premium comes only from an active purchase that billing reports (BillingManager -> SetFlagSuspend).
    suspend fun isPremium(): Boolean = premiumFlow.first()

    /** The account status ("Premium" or "Free") with its plan period, read together. */
    suspend fun loadAccountStatus(): Pair<String, String> {
        val prefs = dataStore.data.first()
        return (prefs[ACCOUNT_STATUS] ?: FREE) to (prefs[PLAN_PERIOD] ?: FREE)
    }

    suspend fun setPlanState(isPremium: Boolean, period: String) {
        dataStore.edit(SetUserPlanState(if (isPremium) PREMIUM else FREE, period, null) as suspend (MutablePreferences) -> Unit)
    }

    /** Generations left: free users have 5 in all, premium users 500 a day (UsageLimitCoroutine). */
    suspend fun remainingGenerations(controller: ManagerController): Int {
        val prefs = dataStore.data.first()
        val plan = if (prefs[ACCOUNT_STATUS] == PREMIUM) PREMIUM else FREE
        val dailyUsed = if (prefs[PAID_DAILY_DATE] == today()) prefs[PAID_DAILY_USED] ?: 0 else 0
        return UsageLimitCoroutine(controller)(plan, prefs[FREE_TOTAL_USED] ?: 0, dailyUsed)
    }

    /** Counts one generation: a free user's running total, or a premium user's count of today. */
    suspend fun recordGeneration() {
        val premium = isPremium()
        dataStore.edit {
            if (premium) {
                val today = today()
                val used = if (it[PAID_DAILY_DATE] == today) it[PAID_DAILY_USED] ?: 0 else 0
                it[PAID_DAILY_USED] = used + 1
                it[PAID_DAILY_DATE] = today
            } else {
                it[FREE_TOTAL_USED] = (it[FREE_TOTAL_USED] ?: 0) + 1
            }
        }
    }

    /** While ad-free generations are left, a save shows no ad. */
    suspend fun shouldSkipSave(): Boolean = (dataStore.data.first()[AD_FREE_GENS] ?: 0) > 0

    /** A finished save spends one ad-free generation (DecrementAdFreeGens: count - 1). */
    suspend fun markSaved() {
        dataStore.edit {
            val count = it[AD_FREE_GENS] ?: 0
            if (count > 0) (DecrementAdFreeGens(count, null) as suspend (MutablePreferences) -> Unit).invoke(it)
        }
    }

    /** Milliseconds left on the discount-banner timer; 0 when none runs. */
    val bannerDelay: Flow<Long> = dataStore.data.map { timerLeft(it, System.currentTimeMillis()) }

    /** The discount banner shows to free users while the flag is on and its timer has not run out. */
    suspend fun shouldShowBanner(): Boolean {
        restoreTimer()
        val prefs = dataStore.data.first()
        if (prefs[ACCOUNT_STATUS] == PREMIUM || prefs[SHOW_PREMIUM_DISCOUNT] == false) return false
        return prefs[TIMER_ACTIVE] == null || timerLeft(prefs, System.currentTimeMillis()) > 0
    }

    /** Starts the banner timer (SetTimerState) unless one runs already. */
    suspend fun startBannerTimer() {
        if (dataStore.data.first()[TIMER_ACTIVE] != true) {
            dataStore.edit(SetTimerState(System.currentTimeMillis(), BANNER_DURATION_MS, null) as suspend (MutablePreferences) -> Unit)
        }
    }

    /** A timer that has run out is marked inactive (TimerRestoreSuspend, through ClearTimerActive). */
    suspend fun restoreTimer() {
        (TimerRestoreSuspend(this, null) as suspend (Any?) -> Any?).invoke(null)
    }

    /** Stores the generations cap (SetRemainingGenerations) that g() and UsageLimitCoroutine read. */
    suspend fun setRemainingGenerations(generations: Int) {
        dataStore.edit(SetRemainingGenerations(generations, null) as suspend (MutablePreferences) -> Unit)
    }

    private fun timerLeft(prefs: Preferences, now: Long): Long {
        if (prefs[TIMER_ACTIVE] != true) return 0L
        val end = (prefs[TIMER_START] ?: now) + (prefs[TIMER_DURATION] ?: 0L)
        return (end - now).coerceAtLeast(0L)
    }

    private fun today(): String = LocalDate.now().toString()

    companion object {
        const val PREMIUM = "Premium"
        const val FREE = "Free"
        const val BANNER_DURATION_MS = 24L * 60 * 60 * 1000

        // The keys of PreferenceKeys, typed.
        val ACCOUNT_STATUS = stringPreferencesKey("user_account_status")
        val PLAN_PERIOD = stringPreferencesKey("user_plan_period")
        val REMAINING_GENERATIONS = intPreferencesKey("remaining_generations")
        val FREE_TOTAL_USED = intPreferencesKey("free_user_total_used")
        val PAID_DAILY_USED = intPreferencesKey("paid_user_daily_used")
        val PAID_DAILY_DATE = stringPreferencesKey("paid_user_daily_date")
        val AD_FREE_GENS = intPreferencesKey("ad_free_gens")
        val SHOW_PREMIUM_DISCOUNT = booleanPreferencesKey("show_premium_discount")
        val TIMER_START = longPreferencesKey("timer_start_time")
        val TIMER_DURATION = longPreferencesKey("timer_duration")
        val TIMER_ACTIVE = booleanPreferencesKey("timer_is_active")

        // Must run before any external method is called, so it sits in the companion initializer
        // that loads with the class.
        init {
            EntryPoint.stub(11)
        }

        @JvmStatic
        external fun c(): String
    }
}
