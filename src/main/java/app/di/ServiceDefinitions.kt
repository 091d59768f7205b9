package app.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.T
import app.core.BillingManager
import app.core.ManagerController
import app.chat.AccountStore
import app.chat.AnalyticsTracker
import app.chat.ApiServiceHolder
import app.chat.AppPreferences
import app.update.AppUpdateChecker
import app.core.SettingsRepository
import domain.InstallTracker
import domain.StateSink
import domain.UpdateChecker
import domain.UpdateDownloader
import app.chat.BitmapExporter
import app.chat.BitmapFileSaver
import app.chat.CacheStore
import app.data.ChapterRepository
import app.chat.ColorizedImageDownloader
import app.chat.ConfigRepository
import app.data.DetailRepository
import app.chat.DetailState
import app.data.DownloadRepository
import app.chat.DownloadStore
import app.data.EditorRepository
import app.chat.EnhancedImageDownloader
import app.chat.ExportStore
import app.chat.FileNamer
import app.chat.FilterStore
import app.data.ImageEditRepository
import app.chat.ItemStore
import app.chat.LogRepository
import app.data.MainRepository
import app.chat.NavigationStore
import app.chat.PermissionChecker
import app.chat.PrefsStore
import app.data.ProfileRepository
import app.data.PurchaseRepository
import app.chat.ReadingStore
import app.assets.RemoteConfigCache
import app.chat.RouteStore
import app.data.SubscriptionRepository
import app.chat.SyncStore
import app.data.TagRepository
import app.chat.ThemeStore
import app.data.UpdateRepository
import app.detail.DetailViewModel
import app.download.DownloadViewModel
import app.export.EditorViewModel
import app.imagegen2.ExportViewModel
import app.home.HomeViewModel
import app.imageedit.ImageEditViewModel
import app.imagegen.ImageGenerator
import app.login.LoginViewModel
import app.main.MainViewModel
import app.paywall.ChapterViewModel
import picker.PhotoPickerViewModel
import app.remote.DownloadService
import app.assets.ImageApi
import app.remote.RemoteConfigManager
import app.chat.AuthStore
import app.session.UserSession
import subscription.ProfileViewModel
import app.tag.TagViewModel
import update.ui.UpdateViewModel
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
        // Any index not matched below, including negative ones, falls through to DetailViewModel,
        // so a wrong index yields that view model instead of an error.
        return when (index) {
            // Branches 0, 2 and 5 take the same two arguments, ImageApi then Context, in that
            // order.
            0 -> BitmapFileSaver(
                p1.get<ImageApi>(), p1.get<Context>()
            )

            // The ImageApi lookup still runs before AccountStore is built, so this binding fails
            // if no ImageApi is registered in the scope, even though AccountStore takes no
            // arguments.
            1 -> {
                // The resolved api is not passed on
                p1.get<ImageApi>()
                // Built with no arguments, so every call creates a new AccountStore unless the
                // registration caches it.
                AccountStore()
            }

            2 -> ColorizedImageDownloader(
                p1.get<ImageApi>(), p1.get<Context>()
            )

            3 -> ConfigRepository(
                p1.get<RemoteConfigManager>()
            )

            4 -> ApiServiceHolder(
                p1.get<ImageApi>()
            )

            5 -> EnhancedImageDownloader(
                p1.get<ImageApi>(), p1.get<Context>()
            )

            // Eleven dependencies are resolved in the order the constructor expects; reordering
            // same-typed arguments would compile only if types still line up, so keep this list
            // matched to the constructor.
            6 -> ManagerController(
                p1.get<UpdateRepository>(),
                p1.get<SubscriptionRepository>(),
                p1.get<AnalyticsTracker>(),
                p1.get<PurchaseRepository>(),
                p1.get<AppPreferences>(),
                p1.get<Application>(),
                p1.get<AuthStore>(),
                p1.get<CacheStore>(),
                p1.get<UserSession>(),
                p1.get<LogRepository>(),
                p1.get<RemoteConfigCache>()
            )

            7 -> ChapterViewModel(
                p1.get<ChapterRepository>(),
                p1.get<ReadingStore>(),
                p1.get<DownloadStore>(),
                p1.get<FilterStore>(),
                p1.get<BillingManager>()
            )

            8 -> ExportViewModel(
                p1.get<AuthStore>(),
                p1.get<ExportStore>(),
                p1.get<FileNamer>(),
                p1.get<CacheStore>(),
                p1.get<LogRepository>()
            )

            // T is the type imported from androidx.lifecycle and is resolved from the scope like
            // any other dependency, so a binding for it must exist before this view model is
            // requested.
            9 -> PhotoPickerViewModel(
                p1.get<AppPreferences>(),
                p1.get<CacheStore>(),
                p1.get<AuthStore>(),
                p1.get<PermissionChecker>(),
                p1.get<T>(),
                p1.get<Application>(),
                p1.get<ThemeStore>(),
                p1.get<NavigationStore>(),
                p1.get<AnalyticsTracker>()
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
                p1.get<ProfileRepository>(),
                p1.get<SyncStore>(),
                p1.get<CacheStore>(),
                p1.get<NavigationStore>(),
                p1.get<ItemStore>()
            )

            12 -> MainViewModel(
                p1.get<MainRepository>(),
                p1.get<NavigationStore>(),
                p1.get<AnalyticsTracker>(),
                p1.get<AppPreferences>(),
                p1.get<UserSession>(),
                p1.get<ReadingStore>(),
                p1.get<LogRepository>()
            )

            13 -> LoginViewModel(
                p1.get<CacheStore>(), p1.get<NavigationStore>()
            )

            14 -> EditorViewModel(
                p1.get<EditorRepository>(),
                p1.get<BitmapExporter>(),
                p1.get<RouteStore>(),
                p1.get<PrefsStore>(),
                p1.get<NavigationStore>(),
                p1.get<AnalyticsTracker>(),
                p1.get<AppPreferences>(),
                p1.get<UserSession>(),
                p1.get<LogRepository>(),
                p1.get<ReadingStore>()
            )

            // Branches 15 and 16 share ImageEditRepository, AppPreferences and ImageGenerator;
            // whether they receive the same instances depends on how those types are registered in
            // the scope.
            15 -> ImageEditViewModel(
                p1.get<ImageEditRepository>(),
                p1.get<AppPreferences>(),
                p1.get<ImageGenerator>(),
                p1.get<ExportStore>(),
                p1.get<FileNamer>(),
                p1.get<DownloadService>()
            )

            16 -> TagViewModel(
                p1.get<ImageEditRepository>(),
                p1.get<AppPreferences>(),
                p1.get<ImageGenerator>(),
                p1.get<TagRepository>()
            )

            17 -> UpdateViewModel(
                p1.get<UpdateChecker>(),
                p1.get<UpdateDownloader>(),
                p1.get<InstallTracker>(),
                p1.get<StateSink>(),
                p1.get<AppUpdateChecker>()
            )

            18 -> DownloadViewModel(
                p1.get<ReadingStore>(),
                p1.get<DownloadRepository>(),
                p1.get<AppPreferences>()
            )

            else -> DetailViewModel(
                p1.get<DetailState>(), p1.get<DetailRepository>()
            )

        }
    }

}
