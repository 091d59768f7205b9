/*
 * Holds the bodies of configuration lambdas, chosen by the integer type given at construction:
 * navigation pop-up options, Koin module registrations, kotlinx JSON settings, and ktor timeout
 * and logging settings. Each call casts its single argument to the builder that branch expects and
 * mutates it in place. Every branch returns Unit except type 5, which returns a Boolean. Koin
 * branches register each binding with a definition object built from ModuleDefinitions or
 * ParamLambda plus an index.
 */
package app.paywall

import android.content.Context
import androidx.navigation.PopUpToBuilder
import app.analytics2.PurchaseLogger
import analytics.ReportDetails
import app.assets.AnalyticsContext
import app.assets.AudioSession
import app.assets.DatabaseHelper
import app.assets.ImageApi
import app.assets.OnboardingStore
import app.assets.RemoteConfigCache
import app.assets.TrialConfigsFetch
import app.entities.TrialConfigs as AppConfig
import app.chat.BillingLauncher
import app.chat.EventLogger
import app.chat.IsOnboardingCompletedUseCase
import app.chat.LogRepository
import app.chat.OnboardingUseCases
import app.chat.SaveOnboardingStateUseCase
import app.chat.SetPurchaseCallbackUseCase
import app.core.BillingManager
import app.core.ManagerController
import app.core.SettingsRepository
import app.di.ModuleDefinitions
import app.modules.ParamLambda
import app.paywall.BillingPlans.BillingRepository
import app.update.AppUpdateChecker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.logging.ANDROID
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * Bodies of the navigation, Koin module, JSON and HTTP client builder lambdas, selected by [type].
 */
class ModuleConfigurator(val type: Int) : (Any?) -> Any? {

    /**
     * The suppression covers the casts of ModuleDefinitions and ParamLambda to Definition<T>,
     * whose type argument is erased, so a mismatch is not caught at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        // Every branch except 4 and 5 casts obj unconditionally, so passing the wrong builder type
        // throws ClassCastException instead of being ignored.
        when (type) {
            // Types 0, 1 and 2 are identical: inclusive makes the popUpTo target itself leave the
            // back stack along with everything above it.
            0 -> {
                (obj as PopUpToBuilder).inclusive = true
                return Unit
            }

            1 -> {
                (obj as PopUpToBuilder).inclusive = true
                return Unit
            }

            2 -> {
                (obj as PopUpToBuilder).inclusive = true
                return Unit
            }

            // Analytics bindings, all singletons, so Koin creates each once and reuses it for
            // every later injection.
            3 -> {
                val beans = obj as Module
                beans.single<FirebaseAnalytics>(
                    definition = ModuleDefinitions(6) as Definition<FirebaseAnalytics>
                )
                beans.single<MixpanelAPI>(
                    definition = ModuleDefinitions(7) as Definition<MixpanelAPI>
                )
                beans.single<PurchaseLogger>(
                    definition = ModuleDefinitions(8) as Definition<PurchaseLogger>
                )
                beans.single<ReportDetails>(
                    definition = ModuleDefinitions(9) as Definition<ReportDetails>
                )
                beans.single<AnalyticsContext>(
                    definition = ModuleDefinitions(10) as Definition<AnalyticsContext>
                )
                return Unit
            }

            // Type 4 is a no-op body that accepts any argument, null included.
            4 -> {
                return Unit
            }

            // Type 5 is a predicate rather than a builder: it returns true only for a null
            // argument, so null gives true and any object gives false.
            5 -> {
                return obj == null
            }

            // Type 6 only tolerates unknown keys and keeps strict parsing and compact output,
            // unlike types 7 and 13.
            6 -> {
                (obj as JsonBuilder).ignoreUnknownKeys = true
                return Unit
            }

            // Lenient parsing accepts relaxed input such as unquoted strings, and pretty printing
            // indents the encoded output; type 13 applies the same three settings.
            7 -> {
                val jsonBuilder = obj as JsonBuilder
                jsonBuilder.ignoreUnknownKeys = true
                jsonBuilder.isLenient = true
                jsonBuilder.prettyPrint = true
                return Unit
            }

            8 -> {
                val client = obj as HttpTimeoutConfig
                // Durations are converted to milliseconds for the ktor fields: 40 s becomes 40000
                // ms for the whole request, and 20 s becomes 20000 ms for opening the connection.
                client.requestTimeoutMillis = 40.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
                client.connectTimeoutMillis = 20.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
                return Unit
            }

            // ktor's Logging of ClientPluginBlock's three clients (stream, then the two upload
            // clients): Android's log at level ALL (the level was stored as ordinal + 1).
            9 -> {
                // Types 9, 10 and 11 set the same logger and level, so each client logs requests
                // and responses in full, headers and bodies included.
                val pluginConfig = obj as LoggingConfig
                pluginConfig.logger = Logger.ANDROID
                pluginConfig.level = LogLevel.ALL
                return Unit
            }

            10 -> {
                val pluginConfig2 = obj as LoggingConfig
                pluginConfig2.logger = Logger.ANDROID
                pluginConfig2.level = LogLevel.ALL
                return Unit
            }

            11 -> {
                val pluginConfig3 = obj as LoggingConfig
                pluginConfig3.logger = Logger.ANDROID
                pluginConfig3.level = LogLevel.ALL
                return Unit
            }

            // Settings, billing manager and manager controller bindings, registered as singletons
            // from ModuleDefinitions indices 19 to 21.
            12 -> {
                val beans2 = obj as Module
                beans2.single<SettingsRepository>(
                    definition = ModuleDefinitions(19) as Definition<SettingsRepository>
                )
                beans2.single<BillingManager>(
                    definition = ModuleDefinitions(20) as Definition<BillingManager>
                )
                beans2.single<ManagerController>(
                    definition = ModuleDefinitions(21) as Definition<ManagerController>
                )
                return Unit
            }

            13 -> {
                val jsonBuilder2 = obj as JsonBuilder
                jsonBuilder2.ignoreUnknownKeys = true
                jsonBuilder2.isLenient = true
                jsonBuilder2.prettyPrint = true
                return Unit
            }

            // Mixes lifetimes. Gson, Json, Context, remote config and the update checker are
            // singletons. The onboarding, logging, config and billing entries are factories, so
            // every injection of those builds a new instance. Json, AppConfig, BillingLauncher and
            // SetPurchaseCallbackUseCase come from ParamLambda rather than ModuleDefinitions.
            14 -> {
                val beans3 = obj as Module
                beans3.single<Gson>(
                    definition = ModuleDefinitions(28) as Definition<Gson>
                )
                beans3.single<Json>(
                    definition = ParamLambda(3) as Definition<Json>
                )
                beans3.single<Context>(
                    definition = ModuleDefinitions(11) as Definition<Context>
                )
                beans3.single<FirebaseRemoteConfig>(
                    definition = ModuleDefinitions(12) as Definition<FirebaseRemoteConfig>
                )
                beans3.single<AppUpdateChecker>(
                    definition = ModuleDefinitions(13) as Definition<AppUpdateChecker>
                )
                beans3.factory<SaveOnboardingStateUseCase>(
                    definition = ModuleDefinitions(14) as Definition<SaveOnboardingStateUseCase>
                )
                beans3.factory<IsOnboardingCompletedUseCase>(
                    definition = ModuleDefinitions(15) as Definition<IsOnboardingCompletedUseCase>
                )
                beans3.factory<OnboardingUseCases>(
                    definition = ModuleDefinitions(16) as Definition<OnboardingUseCases>
                )
                beans3.factory<OnboardingStore>(
                    definition = ModuleDefinitions(17) as Definition<OnboardingStore>
                )
                beans3.factory<EventLogger>(
                    definition = ModuleDefinitions(18) as Definition<EventLogger>
                )
                beans3.factory<LogRepository>(
                    definition = ModuleDefinitions(29) as Definition<LogRepository>
                )
                beans3.factory<AppConfig>(
                    definition = ParamLambda(0) as Definition<AppConfig>
                )
                beans3.factory<BillingLauncher>(
                    definition = ParamLambda(1) as Definition<BillingLauncher>
                )
                beans3.factory<SetPurchaseCallbackUseCase>(
                    definition = ParamLambda(2) as Definition<SetPurchaseCallbackUseCase>
                )
                return Unit
            }

            else -> {
                // Any type not matched above, including negatives and values past 14, falls here
                // and registers the config fetch, image, database, remote config cache, audio and
                // billing repository singletons.
                val beans4 = obj as Module
                beans4.single<TrialConfigsFetch>(
                    definition = ModuleDefinitions(22) as Definition<TrialConfigsFetch>
                )
                beans4.single<ImageApi>(
                    definition = ModuleDefinitions(23) as Definition<ImageApi>
                )
                beans4.single<DatabaseHelper>(
                    definition = ModuleDefinitions(24) as Definition<DatabaseHelper>
                )
                beans4.single<RemoteConfigCache>(
                    definition = ModuleDefinitions(25) as Definition<RemoteConfigCache>
                )
                beans4.single<AudioSession>(
                    definition = ModuleDefinitions(26) as Definition<AudioSession>
                )
                beans4.single<BillingRepository>(
                    definition = ModuleDefinitions(27) as Definition<BillingRepository>
                )
                return Unit
            }
        }
    }
}
