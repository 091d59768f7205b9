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
import app.chat.ChatPromptBuilder
import app.chat.ChatPromptBuilderImpl
import app.chat.IsOnboardingCompletedUseCase
import app.chat.OnboardingUseCases
import app.chat.SaveOnboardingStateUseCase
import app.core.BillingManager
import app.core.SettingsRepository
import app.core.dataStore
import app.di.LambdaDispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.module.Module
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
            single { EdgeSession(UrlProvider(get()), HttpClients()) }
            single { ImageApi(get(), get()) }
            single { AudioSession(get()) }
            factory { OnboardingStore(get<Context>().dataStore) }
            factory { SaveOnboardingStateUseCase(get()) }
            factory { IsOnboardingCompletedUseCase(get()) }
            factory { OnboardingUseCases(get(), get()) }
            factory<ChatPromptBuilder> { ChatPromptBuilderImpl(Json) }
        }
    )
}
