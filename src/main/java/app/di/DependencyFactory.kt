package app.di

import org.koin.core.scope.Scope
import app.chat.ConfigRepository
import android.content.Context
import android.provider.Settings
import androidx.datastore.preferences.core.stringPreferencesKey
import app.chat.LoadSetting
import app.core.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.assets.AnalyticsContext
import app.assets.AudioSession
import app.core.BillingManager
import app.assets.ImageApi
import app.assets.RemoteConfigCache
import app.chat.BuildAspectPresetsAction
import app.chat.CacheClearAction
import app.chat.CacheCountAction
import app.chat.CacheEntryAction
import app.chat.CachePagesAction
import app.chat.CacheSizeAction
import app.chat.ChatPromptBuilder
import app.chat.ChatRepositoryImpl
import app.chat.ClearPagesAction
import app.chat.ColorizedImageDownloader
import app.chat.CountPagesAction
import app.chat.CreatePresetsAction
import app.chat.EnhancedImageDownloader
import app.chat.EventLogger
import app.chat.FileNamerImpl
import app.chat.OnboardingStateSaver
import app.chat.PermissionCheckerImpl
import app.chat.ImageEffectFetcher
import app.chat.LoadLastPageAction
import app.chat.MainState
import app.chat.ApiClient
import app.chat.AudioUrlPlayer
import app.chat.AudioUrlPlayer_Contract
import app.chat.AccountStore
import app.core.PlayerController
import app.core.SettingsRepository
import app.chat.UpdateConfig
import app.assets.EdgeSession
import app.chat.NativeBridgeAction
import app.chat.PromptHintsAction
import app.chat.SessionResetHandler
import app.chat.SettingsLoader
import app.chat.TextImageGenerator
import app.chat2.AudioViewModel
import app.core.ManagerController
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder

// Koin factory definitions; factoryId selects which instance this definition builds.
public class DependencyFactory(
    arity: kotlin.Int,
    public val factoryId: kotlin.Int
) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    /**
     * Dispatches on factoryId; each listed id builds one type, and any other id, not only 29,
     * falls through to ImageEffectFetcher, so a wrong id silently yields an ImageEffectFetcher instead of
     * failing. The ids left as comments build classes that are not in the build yet (README).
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
                        // Ids 0, 2, 21 and the fallback resolve the same pair, ImageApi then Context,
                        // so they fail alike when Context is absent from the scope.
                        return ColorizedImageDownloader((scope.get<ImageApi>()), (scope.get<Context>())) }
//            1 -> { val scope: Scope = p1 as Scope
//                        p2 as ParametersHolder
//                        // AudioPlayer, AudioUrlPlayer (8) and ResetAction (9) all resolve
//                        // AudioSession from the same scope, so whether they share one instance
//                        // depends on how AudioSession is defined there, not on this factory.
//                        return AudioPlayer((scope.get<AudioSession>()), (scope.get<PreferenceStore>())) }
            2 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return EnhancedImageDownloader((scope.get<ImageApi>()), (scope.get<Context>())) }
            3 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return EventLogger((scope.get<AnalyticsContext>())) }
//            4 -> { val scope: Scope = p1 as Scope
//                        p2 as ParametersHolder
//                        // Ids 4, 11 to 17, 19 and 22 all depend on ManagerController; changing its
//                        // definition affects every one of them.
//                        return SessionPresenter((scope.get<ManagerController>())) }
            5 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        // Both ManagerController and BillingManager are resolved before
                        // construction, left to right; if either lookup fails, no SessionResetHandler is
                        // built.
                        return SessionResetHandler((scope.get<ManagerController>()), (scope.get<BillingManager>())) }
            6 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return CountPagesAction((scope.get<RemoteConfigCache>())) }
//            7 -> { val scope: Scope = p1 as Scope
//                        p2 as ParametersHolder
//                        return ConfigObserver((scope.get<ConfigRepository>())) }
            8 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return AudioUrlPlayer((scope.get<PlayerController>())) }
            9 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return AudioViewModel((scope.get<ApiClient>()), (scope.get<UpdateConfig>()), (scope.get<EdgeSession>()), runBlocking { scope.get<Context>().userId(scope.get<LoadSetting>()) }, (scope.get<AudioUrlPlayer_Contract>()), (scope.get<PlayerController>()), (scope.get<AccountStore>()), (scope.get<SettingsRepository>()), (scope.get<ManagerController>())) }
            // ConnectivityChecker takes no dependencies, so the scope is only checked by the cast
            // and never queried.
//            10 -> { p1 as Scope
//                        p2 as ParametersHolder
//                        return ConnectivityChecker() }
            11 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return NativeBridgeAction((scope.get<ManagerController>())) }
            12 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return LoadLastPageAction((scope.get<RemoteConfigCache>())) }
//            13 -> { val scope: Scope = p1 as Scope
//                        p2 as ParametersHolder
//                        return AudioEngine((scope.get<ManagerController>())) }
            14 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return OnboardingStateSaver((scope.get<ManagerController>())) }
            15 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return SettingsLoader((scope.get<ManagerController>())) }
            16 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return BuildAspectPresetsAction() }
            17 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return ChatRepositoryImpl((scope.get<AudioSession>()), (scope.get<ChatPromptBuilder>())) }
            18 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return CacheCountAction((scope.get<RemoteConfigCache>())) }
            19 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return CacheSizeAction((scope.get<RemoteConfigCache>())) }
            20 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        // resolved, but the instance does not take it
                        scope.get<ConfigRepository>()
                        return CreatePresetsAction() }
            21 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return TextImageGenerator((scope.get<ImageApi>()), (scope.get<Context>())) }
            22 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return CacheEntryAction((scope.get<RemoteConfigCache>())) }
            23 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return CacheClearAction((scope.get<RemoteConfigCache>())) }
            24 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return PromptHintsAction((scope.get<RemoteConfigCache>())) }
            25 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return CachePagesAction((scope.get<RemoteConfigCache>())) }
//            26 -> { val scope: Scope = p1 as Scope
//                        p2 as ParametersHolder
//                        return ImageSaver((scope.get<ImageApi>()), (scope.get<Context>())) }
            27 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return ClearPagesAction((scope.get<RemoteConfigCache>())) }
            28 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return FileNamerImpl((scope.get<ManagerController>())) }
            30 -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return PermissionCheckerImpl((scope.get<ManagerController>())) }
//            28 -> { val scope: Scope = p1 as Scope
//                        p2 as ParametersHolder
//                        return FeatureFlags((scope.get<ConfigRepository>())) }
            else -> { val scope: Scope = p1 as Scope
                        p2 as ParametersHolder
                        return ImageEffectFetcher((scope.get<ImageApi>()), (scope.get<Context>())) }
        }
    }
}

// The chat's user id (AudioViewModel): the stored one; the first time, the device's ANDROID_ID (empty
// where the platform gives none), stored through LoadSetting (SettingsLoader -> SetUserId). The store runs
// off the blocked main thread: an edit queued before it (Home's timer) runs its transform there first.
private suspend fun Context.userId(store: LoadSetting): String =
    dataStore.data.first()[stringPreferencesKey("user_id")]
        ?: Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
            .also { CoroutineScope(Dispatchers.IO).launch { store(it) } }
