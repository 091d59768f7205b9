package app.core;

import preferences.PreferenceKey;

public abstract class PreferenceKeys {
    /**
     * Key names are the stored identifiers; renaming one orphans data already saved under the old
     * name.
     */
    public static final PreferenceKey onboardingCompleted = new PreferenceKey("onboarding_completed");
    public static final PreferenceKey userAccountStatus = new PreferenceKey("user_account_status");
    public static final PreferenceKey userPlanPeriod = new PreferenceKey("user_plan_period");
    public static final PreferenceKey isFirstOpen = new PreferenceKey("is_first_open");
    public static final PreferenceKey remainingGenerations = new PreferenceKey("remaining_generations");
    public static final PreferenceKey selectedLanguage = new PreferenceKey("selected_language");
    public static final PreferenceKey userId = new PreferenceKey("user_id");
    /**
     * Free users have a running total, paid users a daily count paired with its date.
     */
    public static final PreferenceKey freeUserTotalUsed = new PreferenceKey("free_user_total_used");
    public static final PreferenceKey paidUserDailyUsed = new PreferenceKey("paid_user_daily_used");
    public static final PreferenceKey paidUserDailyDate = new PreferenceKey("paid_user_daily_date");
    public static final PreferenceKey appTheme = new PreferenceKey("app_theme");
    public static final PreferenceKey adFreeGens = new PreferenceKey("ad_free_gens");
    public static final PreferenceKey showPremiumDiscount = new PreferenceKey("show_premium_discount");
    /**
     * The three timer keys are written together by SetTimerState; ClearTimerActive resets only the
     * active flag.
     */
    public static final PreferenceKey timerStartTime = new PreferenceKey("timer_start_time");
    public static final PreferenceKey timerDuration = new PreferenceKey("timer_duration");
    public static final PreferenceKey timerIsActive = new PreferenceKey("timer_is_active");
}
