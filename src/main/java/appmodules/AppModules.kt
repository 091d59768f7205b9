package appmodules

import analytics.ReportDetails
import android.content.Context
import app.analytics2.PurchaseLogger
import app.assets.AudioSession
import app.assets.EdgeSession
import app.assets.HttpClients
import app.assets.ImageApi
import app.assets.OnboardingStore
import app.assets.RemoteConfigCache
import app.assets.UrlProvider
import app.chat.IsOnboardingCompletedUseCase
import app.chat.OnboardingUseCases
import app.chat.SaveOnboardingStateUseCase
import app.chat.SessionResetHandler
import app.chat.SettingsReader
import app.chat.ViewState
import app.core.BillingManager
import app.core.ManagerController
import app.core.SettingsRepository
import app.core.dataStore
import app.main.SearchViewModel
import app.paywall.ChapterViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's Koin modules, loaded by the application after the Android context module
 * (ComposeLambda 11). Singletons for the settings, billing and network layer; the onboarding use
 * cases and the view state are built anew for each caller; view models through Koin's viewModel.
 */
object AppModules {
    val modules: List<Module> = listOf(
        module {
            single { SettingsRepository(get()) }
            single { ManagerController(get()) }
            single { BillingManager(get(), get()) }
            single { ReportDetails() }
            single { FirebaseAnalytics.getInstance(get()) }
            single { RemoteConfigCache(FirebaseRemoteConfig.getInstance(), get()) }
            single { PurchaseLogger(get()) }
            single { EdgeSession(UrlProvider(get()), HttpClients()) }
            single { ImageApi(get(), get()) }
            single { AudioSession(get()) }
            factory { OnboardingStore(get<Context>().dataStore) }
            factory { SaveOnboardingStateUseCase(get()) }
            factory { IsOnboardingCompletedUseCase(get()) }
            factory { OnboardingUseCases(get(), get()) }
            factory<ViewState> { SessionResetHandler(get(), get()) }
        },
        module {
            viewModel { ChapterViewModel(get(), get(), get(), get()) }
            viewModel { SearchViewModel(SettingsReader(get()), get()) }
        }
    )
}
