package app.di

import org.koin.core.scope.Scope
import app.chat.ConfigRepository
import app.data.ChatDatabase
import android.content.Context
import app.assets.AudioSession
import app.core.BillingManager
import app.assets.Analytics
import app.assets.ImageApi
import app.chat.AudioEngine
import app.chat.AudioPlayer
import app.chat.AudioUrlPlayer
import app.chat.BillingHelper
import app.chat.ChatRepository
import app.chat.ColorizedImageDownloader
import app.chat.ConfigCache
import app.chat.ConfigLoader
import app.chat.ConfigObserver
import app.chat.ConnectivityChecker
import app.chat.EventLogger
import app.chat.FeatureFlags
import app.chat.FileNamerImpl
import app.chat.ImageCache
import app.chat.ImageSaver
import app.chat.ImageSharer
import app.chat.ManagerStarter
import app.chat.NotificationHelper
import app.chat.OnboardingStateSaver
import app.chat.PermissionCheckerImpl
import app.chat.PreferenceStore
import app.chat.PromptHistory
import app.chat.PurchaseFlow
import app.chat.RemoteConfigSync
import app.chat.ResetAction
import app.chat.SessionPresenter
import app.chat.SettingsReader
import app.chat.StorageProvider
import app.chat.ThemeReader
import app.chat.WallpaperSetter
import app.chat.FeatureFlagsStore
import app.core.ManagerController
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder

// Koin factory definitions; factoryId selects which instance this definition builds.
public class DependencyFactory(
    arity: kotlin.Int,
    public val factoryId: kotlin.Int
) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    /**
     * Dispatches on factoryId; ids 0 to 28 each build one type, and any other id, not only 29,
     * falls through to ImageSharer, so a wrong id silently yields an ImageSharer instead of
     * failing.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        when(this.factoryId) {
            // p1 must be the Koin Scope; each branch resolves its dependencies from it with get,
            // which throws if a type has no definition in that scope.
            0 -> { val scope: Scope = p1 as Scope
                        // The holder is cast but never read, so no definition here uses call-site
                        // parameters; a non-ParametersHolder second argument still throws
                        // ClassCastException.
                        p2 as ParametersHolder
                        // Ids 0, 26 and the fallback resolve the same pair, ImageApi then Context,
                        // so they fail alike when Context is absent from the scope.
                        return ColorizedImageDownloader((scope.get<ImageApi>()), (scope.get<Context>())) }
            1 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        // AudioPlayer, AudioUrlPlayer (8) and ResetAction (9) all resolve
                        // AudioSession from the same scope, so whether they share one instance
                        // depends on how AudioSession is defined there, not on this factory.
                        return AudioPlayer((scope.get<AudioSession>()), (scope.get<PreferenceStore>())) }
            2 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return ChatRepository((scope.get<ChatDatabase>())) }
            3 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return EventLogger((scope.get<Analytics>())) }
            4 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        // Ids 4, 11 to 17, 19 and 22 all depend on ManagerController; changing its
                        // definition affects every one of them.
                        return SessionPresenter((scope.get<ManagerController>())) }
            5 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return RemoteConfigSync((scope.get<ConfigRepository>())) }
            6 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return ConfigLoader((scope.get<ConfigRepository>())) }
            7 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return ConfigObserver((scope.get<ConfigRepository>())) }
            8 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return AudioUrlPlayer((scope.get<AudioSession>())) }
            9 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return ResetAction((scope.get<AudioSession>())) }
            // ConnectivityChecker takes no dependencies, so the scope is only checked by the cast
            // and never queried.
            10 -> { p1 as Scope
                        p2 as ParametersHolder
                        return ConnectivityChecker() }
            11 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return ManagerStarter((scope.get<ManagerController>())) }
            12 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return BillingHelper((scope.get<ManagerController>())) }
            13 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return AudioEngine((scope.get<ManagerController>())) }
            14 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return OnboardingStateSaver((scope.get<ManagerController>())) }
            15 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return PermissionCheckerImpl((scope.get<ManagerController>())) }
            16 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return StorageProvider((scope.get<ManagerController>())) }
            17 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return FileNamerImpl((scope.get<ManagerController>())) }
            18 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return PromptHistory((scope.get<ConfigRepository>())) }
            19 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        // Both ManagerController and BillingManager are resolved before
                        // construction, left to right; if either lookup fails, no PurchaseFlow is
                        // built.
                        return PurchaseFlow((scope.get<ManagerController>()), (scope.get<BillingManager>())) }
            20 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        // resolved, but the instance does not take it
                        scope.get<ConfigRepository>()
                        return FeatureFlagsStore() }
            21 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return WallpaperSetter((scope.get<ConfigRepository>())) }
            22 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return NotificationHelper((scope.get<ManagerController>())) }
            23 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return ImageCache((scope.get<ConfigRepository>())) }
            24 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return SettingsReader((scope.get<ConfigRepository>())) }
            25 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return ThemeReader((scope.get<ConfigRepository>())) }
            26 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return ImageSaver((scope.get<ImageApi>()), (scope.get<Context>())) }
            27 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return ConfigCache((scope.get<ConfigRepository>())) }
            28 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return FeatureFlags((scope.get<ConfigRepository>())) }
            else -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return ImageSharer((scope.get<ImageApi>()), (scope.get<Context>())) }
        }
    }
}
