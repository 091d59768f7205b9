package appmodules

import analytics.ReportDetails
import android.content.Context
import app.analytics2.PurchaseLogger
import app.assets.AnalyticsContext
import app.assets.AudioSession
import app.assets.EdgeSession
import app.assets.HttpClients
import app.assets.ImageApi
import app.assets.OnboardingStore
import app.assets.RemoteConfigCache
import app.assets.UrlProvider
import app.chat.ChatPromptBuilder
import app.chat.ChatPromptBuilderImpl
import app.chat.AccountStore
import app.chat.ConfigUpdater
import app.chat.ResetAction
import app.core.PlayerController
import app.chat.UpdateConfig
import belrerel.HttpPluginConfig
import chat.stream.StreamClient
import chat.stream.StreamParser
import app.chat.IsOnboardingCompletedUseCase
import app.chat.LogRepository
import app.chat.OnboardingUseCases
import app.chat.SaveOnboardingStateUseCase
import app.core.BillingManager
import app.core.SettingsRepository
import app.core.dataStore
import app.di.LambdaDispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.koin.core.module.Module
import app.assets.ForceUpdateVersionFetch
import app.chat.UpdateVersionProvider
import app.update.AppUpdateChecker
import com.google.android.play.core.install.model.InstallStatus
import domain.InstallTracker
import domain.StateSink
import domain.UpdateChecker
import domain.UpdateDownloader
import org.koin.dsl.module
import kotlinx.serialization.json.Json

/**
 * The app's Koin modules, loaded by the application after the Android context module
 * (ComposeLambda 11): the project's own modules, LambdaDispatcher 0 (the use cases, each bound to
 * its interface, and the chat view model) and LambdaDispatcher 2 (the view models and the
 * ManagerController singleton), then what they lean on but do not define: singletons for the
 * settings, billing, analytics and network layer, and the onboarding use cases, built anew for
 * each caller.
 */
object AppModules {
    val modules: List<Module> = listOf(
        module(moduleDeclaration = LambdaDispatcher(0) as Module.() -> Unit),
        module(moduleDeclaration = LambdaDispatcher(2) as Module.() -> Unit),
        module {
            single { SettingsRepository(get()) }
            single { BillingManager(get(), get()) }
            single { ReportDetails() }
            single { FirebaseAnalytics.getInstance(get()) }
            single { RemoteConfigCache(FirebaseRemoteConfig.getInstance(), get()) }
            single { PurchaseLogger(get()) }
            single { AnalyticsContext(get(), get(), MixpanelAPI.getInstance(get(), "", false)) }
            single { EdgeSession(UrlProvider(get()), HttpClients()) }
            single { ImageApi(get(), get()) }
            single { AudioSession(get()) }
            factory { OnboardingStore(get<Context>().dataStore) }
            factory { SaveOnboardingStateUseCase(get()) }
            factory { IsOnboardingCompletedUseCase(get()) }
            factory { OnboardingUseCases(get(), get()) }
            factory<ChatPromptBuilder> { ChatPromptBuilderImpl(Json) }
            // The chat's stream (ApiClient.client): its parser reads the data lines of the chat client's answer.
            factory { StreamParser(HttpPluginConfig(get<EdgeSession>().clients.imageClient), get()) }
            factory { StreamClient(get()) }
            factory<UpdateConfig> { ConfigUpdater(get()) }
            // The chat's voice clip player: one controller holds the playing clip; AccountStore (ResetAction) releases it.
            single { PlayerController(get()) }
            factory<AccountStore> { ResetAction(get()) }
            factory { LogRepository(get()) }
            // The splash's update check: Play's in-app update with the forced version from remote config.
            single { AppUpdateChecker(get(), UpdateVersionProvider { ForceUpdateVersionFetch(get()).fetch() }) }
            factory { UpdateChecker { get<AppUpdateChecker>().getUpdateAvailability() } }
            factory { UpdateDownloader { get<AppUpdateChecker>().installStatus.value == InstallStatus.DOWNLOADING } }
            factory { InstallTracker { get<AppUpdateChecker>().installStatus.value } }
            factory { StateSink { status -> get<AppUpdateChecker>().installStatus.value = status } }
        }
    )
}
