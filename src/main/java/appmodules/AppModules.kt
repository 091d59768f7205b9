package appmodules

import app.assets.EdgeSession
import app.assets.HttpClients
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
import app.di.LambdaDispatcher
import app.paywall.ModuleConfigurator
import org.koin.core.module.Module
import app.update.AppUpdateChecker
import com.google.android.play.core.install.model.InstallStatus
import domain.InstallTracker
import domain.StateSink
import domain.UpdateChecker
import domain.UpdateDownloader
import org.koin.dsl.module

/**
 * The app's Koin modules, loaded by the application after the Android context module
 * (ComposeLambda 11): the project's own modules, LambdaDispatcher 0 (the use cases, each bound to
 * its interface, and the chat view model), LambdaDispatcher 2 (the view models and the
 * ManagerController singleton) and ModuleConfigurator's four (3 analytics; 12 settings and
 * billing; 14 the app's context, JSON, remote config, update check, onboarding and paywall use
 * cases; else the repositories and the backend APIs), then what none of them defines: the
 * backend session, the chat's prompt builder and the splash's update steps.
 */
object AppModules {
    val modules: List<Module> = listOf(
        module(moduleDeclaration = LambdaDispatcher(0) as Module.() -> Unit),
        module(moduleDeclaration = LambdaDispatcher(2) as Module.() -> Unit),
        module(moduleDeclaration = ModuleConfigurator(3) as Module.() -> Unit),
        module(moduleDeclaration = ModuleConfigurator(12) as Module.() -> Unit),
        module(moduleDeclaration = ModuleConfigurator(14) as Module.() -> Unit),
        module(moduleDeclaration = ModuleConfigurator(15) as Module.() -> Unit),
        module {
            single { EdgeSession(UrlProvider(get()), HttpClients()) }
            factory<ChatPromptBuilder> { ChatPromptBuilderImpl(get()) }
            // The chat's stream (ApiClient.client): its parser reads the data lines of the stream client's answer.
            factory { StreamParser(HttpPluginConfig(get<EdgeSession>().clients.streamClient), get()) }
            factory { StreamClient(get()) }
            factory<UpdateConfig> { ConfigUpdater(get()) }
            // The chat's voice clip player: one controller holds the playing clip; AccountStore (ResetAction) releases it.
            single { PlayerController(get()) }
            factory<AccountStore> { ResetAction(get()) }
            // The splash's update check (AppUpdateChecker: ModuleConfigurator 14) in the steps UpdateViewModel takes.
            factory { UpdateChecker { get<AppUpdateChecker>().getUpdateAvailability() } }
            factory { UpdateDownloader { get<AppUpdateChecker>().installStatus.value == InstallStatus.DOWNLOADING } }
            factory { InstallTracker { get<AppUpdateChecker>().installStatus.value } }
            factory { StateSink { status -> get<AppUpdateChecker>().installStatus.value = status } }
        }
    )
}
