package app.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle as T
import app.analytics2.PurchaseLogger
import app.core.BillingManager
import app.core.ManagerController
import app.chat.AnalyticsTracker
import app.chat.ApiClient
import app.chat.ChatPromptBuilder
import chat.stream.StreamClient
import app.chat.AppPreferences
import app.update.AppUpdateChecker
import app.core.SettingsRepository
import domain.InstallTracker
import domain.StateSink
import domain.UpdateChecker
import domain.UpdateDownloader
import app.chat.BitmapExporter
import app.chat.BitmapFileSaver
import app.chat.BitmapFileSaverImpl
import app.chat.ColorizedImageDownloader_Contract
import app.chat.ConfigRepository
import app.chat.ConnectivityStore
import app.chat.DetailState
import app.chat.EnhancedImageDownloader_Contract
import app.chat.ExportStore
import app.chat.FileNamer
import app.chat.CacheStore
import app.chat.FilterStore
import app.chat.LogRepository
import app.chat.NavigationStore
import app.chat.PermissionChecker
import app.chat.SearchState
import app.assets.RemoteConfigCache
import app.chat.SettingsReader
import app.chat.ThemeStore
import app.export.EditorViewModel
import app.imagegen2.ExportViewModel
import app.home.HomeViewModel
import app.imageedit.ImageEditViewModel
import app.main.SearchViewModel
import app.paywall.ChapterViewModel
import picker.PhotoPickerViewModel
import app.assets.ImageApi
import subscription.ProfileViewModel
import update.ui.UpdateViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * One Koin definition factory: a single class serves every binding, and the index given at
 * construction picks which object invoke builds, so each registered instance must carry a distinct
 * index matching its branch.
 */
class ServiceDefinitions(arity: Int, val index: Int) : Lambda<Any?>(arity),
    Function2<Scope, ParametersHolder, Any?> {

    /**
     * The ParametersHolder is never read; every dependency comes from the scope, so parameters
     * passed at injection time are ignored by all branches.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Any? {
        // Any index not matched below, including negative ones, falls through to editor.EditorViewModel,
        // so a wrong index yields that view model instead of an error.
        return when (index) {
            // Branches 2 and 4 take the same two arguments, ImageApi then Context, in that
            // order. Branches left as comments build classes that are not in the build yet.
            0 -> SettingsReader(
                p1.get<RemoteConfigCache>()
            )

//            // The ImageApi lookup still runs before AccountStore is built, so this binding fails
//            // if no ImageApi is registered in the scope, even though AccountStore takes no
//            // arguments.
//            1 -> {
//                // The resolved api is not passed on
//                p1.get<ImageApi>()
//                // Built with no arguments, so every call creates a new AccountStore unless the
//                // registration caches it.
//                AccountStore()
//            }

            2 -> ApiClient(
                p1.get<ImageApi>(), p1.get<Context>(), p1.get<ChatPromptBuilder>(), p1.get<StreamClient>()
            )

//            3 -> ConfigRepository(
//                p1.get<RemoteConfigManager>()
//            )

            4 -> BitmapFileSaverImpl(
                p1.get<ImageApi>(), p1.get<Context>()
            )

//            5 -> EnhancedImageDownloader(
//                p1.get<ImageApi>(), p1.get<Context>()
//            )

            6 -> ManagerController(
                p1.get<SettingsRepository>()
            )

            7 -> ChapterViewModel(
                p1.get<BillingManager>(),
                p1.get<RemoteConfigCache>(),
                p1.get<FirebaseAnalytics>(),
                p1.get<PurchaseLogger>()
            )

            8 -> ExportViewModel(
                p1.get<SearchState>(),
                p1.get<FilterStore>(),
                p1.get<ExportStore>(),
                p1.get<SettingsRepository>().premiumFlow
            )

            // T is the type imported from androidx.lifecycle and is resolved from the scope like
            // any other dependency, so a binding for it must exist before this view model is
            // requested.
            9 -> PhotoPickerViewModel(
                p1.get<AnalyticsTracker>(),
                p1.get<AppPreferences>(),
                p1.get<ManagerController>(),
                p1.get<NavigationStore>(),
                p1.get<T>(),
                p1.get<Application>(),
                p1.get<ThemeStore>(),
                p1.get<FileNamer>(),
                p1.get<ConnectivityStore>()
            )

            10 -> HomeViewModel(
                p1.get<AnalyticsTracker>(),
                p1.get<AppPreferences>(),
                p1.get<ManagerController>(),
                p1.get<CacheStore>(),
                p1.get<SettingsRepository>(),
                p1.get<LogRepository>()
            )

            11 -> ProfileViewModel(
                p1.get<DetailState>(),
                p1.get<FileNamer>(),
                p1.get<ConnectivityStore>(),
                p1.get<AnalyticsTracker>(),
                p1.get<SettingsRepository>(),
                p1.get<PermissionChecker>(),
                p1.get<ConfigRepository>()
            )

            12 -> SearchViewModel(p1.get<ConfigRepository>(), p1.get<SettingsRepository>(), p1.get<ManagerController>())

//            13 -> LoginViewModel(
//                p1.get<CacheStore>(), p1.get<NavigationStore>()
//            )

            14 -> EditorViewModel(
                p1.get<EnhancedImageDownloader_Contract>(),
                p1.get<BitmapExporter>(),
                p1.get<BitmapFileSaver>(),
                p1.get<ColorizedImageDownloader_Contract>(),
                p1.get<FileNamer>(),
                p1.get<ConnectivityStore>(),
                p1.get<AnalyticsTracker>(),
                p1.get<SettingsRepository>(),
                p1.get<ConfigRepository>(),
                p1.get<PermissionChecker>()
            )

            // The aspect-ratio choices are the preset keys of SearchState (BuildAspectPresetsAction),
            // each labelled with its own key.
            15 -> ImageEditViewModel(
                p1.get<Context>(),
                p1.get<NavigationStore>(),
                { (p1.get<SearchState>() as suspend () -> Map<String, Any>)().mapValues { it.key } },
                p1.get<SettingsRepository>().premiumFlow,
                p1.get<FileNamer>(),
                p1.get<ConnectivityStore>()
            )

//            16 -> TagViewModel(
//                p1.get<ImageEditRepository>(),
//                p1.get<AppPreferences>(),
//                p1.get<ImageGenerator>(),
//                p1.get<TagRepository>()
//            )

            17 -> UpdateViewModel(
                p1.get<UpdateChecker>(),
                p1.get<UpdateDownloader>(),
                p1.get<InstallTracker>(),
                p1.get<StateSink>(),
                p1.get<AppUpdateChecker>()
            )

//            18 -> DownloadViewModel(
//                p1.get<ReadingStore>(),
//                p1.get<DownloadRepository>(),
//                p1.get<AppPreferences>()
//            )

            else -> editor.EditorViewModel(
                p1.get<AppPreferences>(), p1.get<FileNamer>()
            )

        }
    }

}
