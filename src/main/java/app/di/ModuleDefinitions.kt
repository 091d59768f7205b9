package app.di

import analytics.ReportDetails
import android.content.Context
import app.analytics2.PurchaseLogger
import app.assets.AnalyticsContext
import app.assets.AudioSession
import app.assets.DatabaseHelper
import app.assets.ForceUpdateVersionFetch
import app.assets.ImageApi
import app.assets.OnboardingStore
import app.assets.RemoteConfigCache
import app.assets.TrialConfigsFetch
import app.chat.EventLogger
import app.chat.IsOnboardingCompletedUseCase
import app.chat.LogRepository
import app.chat.OnboardingUseCases
import app.chat.SaveOnboardingStateUseCase
import app.chat.UpdateVersionProvider
import app.core.BillingManager
import app.core.ManagerController
import app.core.SettingsRepository
import app.core.dataStore
import app.paywall.BillingPlans.BillingRepository
import app.update.AppUpdateChecker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Koin definitions of ModuleConfigurator's modules: the id picks the type built, as the
 * module casts it; every dependency comes from the scope, and the parameters are not read.
 */
class ModuleDefinitions(val id: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return when (id) {
            // the analytics module (ModuleConfigurator 3)
            6 -> FirebaseAnalytics.getInstance(p1.get())
            // Mixpanel, the third place AnalyticsContext reports to
            7 -> MixpanelAPI.getInstance(p1.get(), "", false)
            8 -> PurchaseLogger(p1.get())
            9 -> ReportDetails()
            10 -> AnalyticsContext(p1.get(), p1.get(), p1.get())
            // the app module (ModuleConfigurator 14); the Context is the application's
            11 -> p1.androidApplication()
            12 -> FirebaseRemoteConfig.getInstance()
            13 -> AppUpdateChecker(p1.get(), UpdateVersionProvider { ForceUpdateVersionFetch(p1.get()).fetch() })
            14 -> SaveOnboardingStateUseCase(p1.get())
            15 -> IsOnboardingCompletedUseCase(p1.get())
            16 -> OnboardingUseCases(p1.get(), p1.get())
            // the store the onboarding use cases read
            17 -> OnboardingStore(p1.get<Context>().dataStore)
            18 -> EventLogger(p1.get())
            // the settings and billing module (ModuleConfigurator 12)
            19 -> SettingsRepository(p1.get())
            20 -> BillingManager(p1.get(), p1.get())
            21 -> ManagerController(p1.get())
            // the repository and API module (ModuleConfigurator's else branch)
            22 -> TrialConfigsFetch(p1.get())
            23 -> ImageApi(p1.get(), p1.get())
            24 -> DatabaseHelper()
            25 -> RemoteConfigCache(p1.get(), p1.get())
            26 -> AudioSession(p1.get())
            27 -> BillingRepository(p1.get())
            28 -> Gson()
            else -> LogRepository(p1.get())
        }
    }
}
