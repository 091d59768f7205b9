/*
 * DataStore preference keys for the app core; the edit blocks in this package and
 * TimerRestoreSuspend read and write through these constants. The string names are what is stored,
 * so renaming one leaves the previously saved value under the old name.
 */
package app.core;

import androidx.datastore.preferences.core.Preferences;

public abstract class PreferenceKeys {
    public static final Preferences.Key onboardingCompleted = new Preferences.Key("onboarding_completed");
    public static final Preferences.Key userAccountStatus = new Preferences.Key("user_account_status");
    public static final Preferences.Key userPlanPeriod = new Preferences.Key("user_plan_period");
    public static final Preferences.Key isFirstOpen = new Preferences.Key("is_first_open");
    public static final Preferences.Key remainingGenerations = new Preferences.Key("remaining_generations");
    public static final Preferences.Key selectedLanguage = new Preferences.Key("selected_language");
    public static final Preferences.Key userId = new Preferences.Key("user_id");
    public static final Preferences.Key freeUserTotalUsed = new Preferences.Key("free_user_total_used");
    public static final Preferences.Key paidUserDailyUsed = new Preferences.Key("paid_user_daily_used");
    public static final Preferences.Key paidUserDailyDate = new Preferences.Key("paid_user_daily_date");
    public static final Preferences.Key appTheme = new Preferences.Key("app_theme");
    /**
     * DecrementAdFreeGens writes its count minus one here.
     */
    public static final Preferences.Key adFreeGens = new Preferences.Key("ad_free_gens");
    public static final Preferences.Key showPremiumDiscount = new Preferences.Key("show_premium_discount");
    /**
     * The three timer keys work together: SetTimerState writes all of them, ClearTimerActive
     * clears only the active flag, and TimerRestoreSuspend treats a timer as expired once start
     * plus duration is no longer after the current time.
     */
    public static final Preferences.Key timerStartTime = new Preferences.Key("timer_start_time");
    public static final Preferences.Key timerDuration = new Preferences.Key("timer_duration");
    public static final Preferences.Key timerIsActive = new Preferences.Key("timer_is_active");
}
