package app.di

import A.C0_2
import app.paywall.ChapterViewModel
import app.chat.AccountStore
import app.chat.AdConfigSerializer
import app.chat.AdConfigStore
import app.chat.AnalyticsTracker
import app.chat.ApiClient
import app.chat.ApiServiceHolder
import app.chat.ApiServiceProvider
import app.chat.AppPreferences
import app.chat.AppPreferencesImpl
import app.chat.AudioUrlPlayer
import app.chat.AudioUrlPlayer_Contract
import app.chat2.AudioViewModel
import app.chat.AuthStore
import app.chat.BitmapExporter
import app.chat.BitmapFileSaver
import app.chat.BitmapFileSaverImpl
import app.chat.CacheStore
import app.chat.ChatEvents
import app.chat.ClockHelper
import app.chat.ColorizedImageDownloader
import app.chat.ColorizedImageDownloader_Contract
import app.chat.ConfigRepository
import app.chat.ConfigRepositoryImpl
import app.chat.ConnectivityStore
import app.chat.ConnectivityStoreImpl
import app.chat.DetailState
import app.chat.DetailStateImpl
import app.chat.DownloadStore
import app.chat.EnhancedImageDownloader
import app.chat.EnhancedImageDownloader_Contract
import app.chat.EventLogger
import app.chat.ExportSettings
import app.chat.ExportSettingsImpl
import app.chat.ExportStore
import app.chat.FileNamer
import app.chat.FileNamerImpl
import app.chat.FilterStore
import app.chat.GenerationRepository
import app.chat.GenerationRepositoryImpl
import app.chat.HistoryRepository
import app.chat.HistoryRepositoryImpl
import app.chat.ImageRepository
import app.chat.ImageRepositoryImpl
import app.chat.ItemStore
import app.chat.MainState
import app.chat.MainStateImpl
import app.chat.NetworkHelper
import app.chat.PermissionChecker
import app.chat.PermissionCheckerImpl
import app.core.PlayerController
import app.chat.PrefsStore
import app.chat.ReadingStore
import app.chat.ReadingStoreImpl
import app.chat.RemoteConfigSource
import app.chat.RemoteConfigSourceImpl
import app.chat.ResetAction
import app.chat.ResetActionImpl
import app.chat.RouteStore
import app.chat.SearchState
import app.chat.SearchStateImpl
import app.chat.SessionRepository
import app.chat.SessionRepositoryImpl
import app.chat.SettingsReader
import app.chat.SettingsReaderImpl
import app.chat.SyncStore
import app.chat.SyncStoreImpl
import app.chat.ThemeStore
import app.chat.UploadRepository
import app.chat.UploadRepositoryImpl
import app.chat.UsageRepository
import app.chat.UsageRepositoryImpl
import app.chat.ViewState
import app.core.SingletonDefinitions
import app.detail.DetailViewModel
import app.download.DownloadViewModel
import app.editor.EditorSession
import app.export.EditorViewModel
import app.imagegen2.ExportViewModel
import app.home.HomeViewModel
import app.imageedit.ImageEditViewModel
import app.login.LoginViewModel
import app.navigation.LoginRoute
import app.navigation.MainRoute
import app.textimage.OnboardingRoute
import app.navigation.PaywallRoute
import app.textimage.SplashRoute
import picker.PhotoPickerViewModel
import app.player.PlaybackManager
import subscription.ProfileViewModel
import app.main.SearchViewModel
import app.sync.SyncManager
import app.tags.TagViewModel
import app.theme.AppColors
import update.ui.UpdateViewModel
import com.facebook.appevents.j_2

/**
 * A single callable that stands in for many small lambdas; caseIndex picks the body, and each body
 * casts p1 to the type it expects. An index not listed lands in the else branch, which casts p1 to
 * i3.T, so a wrong index paired with any other argument fails with ClassCastException instead of
 * being ignored.
 */
class LambdaDispatcher(val caseIndex: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (caseIndex) {
            0 -> {
                val module = p1 as yc.a_2
                val factoryKind = uc.c_2.Factory
                val rootQualifier = Bc.b_2.e
                // Every entry in this case uses factoryKind and rootQualifier. None of these
                // bindings is a singleton.
                val mappings = module.d
                // Each definition is indexed under its primary type, then also bound to its secondary type.
                C0_2.o(uc.b_2(rootQualifier, DetailStateImpl::class, DependencyFactory(2, 10), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + DetailState::class
                    // The key uses a null qualifier and factory.a.a, so a second entry for the
                    // same type and qualifier replaces this one in mappings.
                    mappings[j_2.h0(DetailState::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, GenerationRepositoryImpl::class, DependencyFactory(2, 21), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + GenerationRepository::class
                    mappings[j_2.h0(GenerationRepository::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, ImageRepositoryImpl::class, DependencyFactory(2, 29), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + ImageRepository::class
                    mappings[j_2.h0(ImageRepository::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, ConfigRepositoryImpl::class, ServiceDefinitions(2, 0), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + ConfigRepository::class
                    mappings[j_2.h0(ConfigRepository::class, null, factory.a.a)] = factory
                }
                // Unlike the C0_2.o entries, this one is built with wc.a_2 and then handed to the
                // module by module.a. The secondary type is added only after that, so both the
                // module and mappings end up holding this same factory.
                wc.a_2(uc.b_2(rootQualifier, UploadRepositoryImpl::class, ServiceDefinitions(2, 1), factoryKind)).let { factory ->
                    module.a(factory)
                    factory.a.e = factory.a.e + UploadRepository::class
                    mappings[j_2.h0(UploadRepository::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, ApiClient::class, ServiceDefinitions(2, 2), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + BitmapExporter::class
                    mappings[j_2.h0(BitmapExporter::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, NetworkHelper::class, ServiceDefinitions(2, 3), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + FileNamer::class
                    mappings[j_2.h0(FileNamer::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, ApiServiceHolder::class, ServiceDefinitions(2, 4), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + BitmapFileSaver::class
                    mappings[j_2.h0(BitmapFileSaver::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, BitmapFileSaverImpl::class, ServiceDefinitions(2, 5), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + AudioUrlPlayer_Contract::class
                    mappings[j_2.h0(AudioUrlPlayer_Contract::class, null, factory.a.a)] = factory
                }
                // Registered through wc.a_2 plus module.a, like UploadRepositoryImpl. The contract
                // type is bound only after the module has the factory.
                wc.a_2(uc.b_2(rootQualifier, ColorizedImageDownloader::class, DependencyFactory(2, 0), factoryKind)).let { factory ->
                    module.a(factory)
                    factory.a.e = factory.a.e + ColorizedImageDownloader_Contract::class
                    mappings[j_2.h0(ColorizedImageDownloader_Contract::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, ResetActionImpl::class, DependencyFactory(2, 1), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + ResetAction::class
                    mappings[j_2.h0(ResetAction::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, EnhancedImageDownloader::class, DependencyFactory(2, 2), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + EnhancedImageDownloader_Contract::class
                    mappings[j_2.h0(EnhancedImageDownloader_Contract::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, AnalyticsTracker::class, DependencyFactory(2, 3), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + EventLogger::class
                    mappings[j_2.h0(EventLogger::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, ClockHelper::class, DependencyFactory(2, 4), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + AccountStore::class
                    mappings[j_2.h0(AccountStore::class, null, factory.a.a)] = factory
                }
                // Same wc.a_2 plus module.a path, here for ViewState. ExportStore then resolves to
                // this same factory.
                wc.a_2(uc.b_2(rootQualifier, ViewState::class, DependencyFactory(2, 5), factoryKind)).let { factory ->
                    module.a(factory)
                    factory.a.e = factory.a.e + ExportStore::class
                    mappings[j_2.h0(ExportStore::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, SyncStoreImpl::class, DependencyFactory(2, 6), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + SyncStore::class
                    mappings[j_2.h0(SyncStore::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, FileNamerImpl::class, DependencyFactory(2, 7), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + PermissionChecker::class
                    mappings[j_2.h0(PermissionChecker::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, PermissionCheckerImpl::class, DependencyFactory(2, 8), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + AudioUrlPlayer::class
                    mappings[j_2.h0(AudioUrlPlayer::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, AudioViewModel::class, DependencyFactory(2, 9), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + PlayerController::class
                    mappings[j_2.h0(PlayerController::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, AppPreferencesImpl::class, DependencyFactory(2, 11), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + AppPreferences::class
                    mappings[j_2.h0(AppPreferences::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, ThemeStore::class, DependencyFactory(2, 12), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + ItemStore::class
                    mappings[j_2.h0(ItemStore::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, PrefsStore::class, DependencyFactory(2, 13), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + DownloadStore::class
                    mappings[j_2.h0(DownloadStore::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, ConnectivityStoreImpl::class, DependencyFactory(2, 14), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + ConnectivityStore::class
                    mappings[j_2.h0(ConnectivityStore::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, SettingsReaderImpl::class, DependencyFactory(2, 15), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + SettingsReader::class
                    mappings[j_2.h0(SettingsReader::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, SearchStateImpl::class, DependencyFactory(2, 16), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + SearchState::class
                    mappings[j_2.h0(SearchState::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, MainStateImpl::class, DependencyFactory(2, 17), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + MainState::class
                    mappings[j_2.h0(MainState::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, ReadingStoreImpl::class, DependencyFactory(2, 18), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + ReadingStore::class
                    mappings[j_2.h0(ReadingStore::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, FilterStore::class, DependencyFactory(2, 19), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + CacheStore::class
                    mappings[j_2.h0(CacheStore::class, null, factory.a.a)] = factory
                }
                // Same wc.a_2 plus module.a path, here for RouteStore. AuthStore then resolves to
                // this same factory.
                wc.a_2(uc.b_2(rootQualifier, RouteStore::class, DependencyFactory(2, 20), factoryKind)).let { factory ->
                    module.a(factory)
                    factory.a.e = factory.a.e + AuthStore::class
                    mappings[j_2.h0(AuthStore::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, ChatEvents::class, DependencyFactory(2, 22), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + ApiServiceProvider::class
                    mappings[j_2.h0(ApiServiceProvider::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, RemoteConfigSourceImpl::class, DependencyFactory(2, 23), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + RemoteConfigSource::class
                    mappings[j_2.h0(RemoteConfigSource::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, ExportSettingsImpl::class, DependencyFactory(2, 24), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + ExportSettings::class
                    mappings[j_2.h0(ExportSettings::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, AdConfigSerializer::class, DependencyFactory(2, 25), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + AdConfigStore::class
                    mappings[j_2.h0(AdConfigStore::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, HistoryRepositoryImpl::class, DependencyFactory(2, 26), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + HistoryRepository::class
                    mappings[j_2.h0(HistoryRepository::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, SessionRepositoryImpl::class, DependencyFactory(2, 27), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + SessionRepository::class
                    mappings[j_2.h0(SessionRepository::class, null, factory.a.a)] = factory
                }
                C0_2.o(uc.b_2(rootQualifier, UsageRepositoryImpl::class, DependencyFactory(2, 28), factoryKind), module).let { factory ->
                    factory.a.e = factory.a.e + UsageRepository::class
                    mappings[j_2.h0(UsageRepository::class, null, factory.a.a)] = factory
                }

                return Unit
            }
            1 -> {
                // The argument is only cast. A non-String throws ClassCastException; otherwise
                // nothing happens and Unit is returned.
                p1 as String
                return Unit
            }
            2 -> {
                val module = p1 as yc.a_2
                val factoryKind = uc.c_2.Factory
                val rootQualifier = Bc.b_2.e
                // Every view model is passed straight to module.a with no secondary type. Each one
                // can be looked up only by its own class. Each ServiceDefinitions index is the branch
                // that builds the registered class (SearchViewModel: branch 12, MainViewModel).
                module.a(wc.a_2(uc.b_2(rootQualifier, HomeViewModel::class, ServiceDefinitions(2, 10), factoryKind)))
                module.a(wc.a_2(uc.b_2(rootQualifier, ImageEditViewModel::class, ServiceDefinitions(2, 15), factoryKind)))
                module.a(wc.a_2(uc.b_2(rootQualifier, EditorViewModel::class, ServiceDefinitions(2, 14), factoryKind)))
                module.a(wc.a_2(uc.b_2(rootQualifier, SearchViewModel::class, ServiceDefinitions(2, 12), factoryKind)))
                // Only PlaybackManager, EditorSession and SyncManager use singletonKind. Every
                // view model in this case stays on factoryKind.
                val singletonKind = uc.c_2.Singleton
                val playbackManagerFactory = l.J_2.n(
                    uc.b_2(rootQualifier, PlaybackManager::class, ServiceDefinitions(2, 6), singletonKind),
                    module
                )
                // Singletons are queued for eager creation when the module is created at start.
                val createdAtStart = module.a
                // The flag is read once and reused for all three singletons. They are either all
                // queued in module.c or none are.
                if (createdAtStart) {
                    module.c.add(playbackManagerFactory)
                }
                module.a(wc.a_2(uc.b_2(rootQualifier, ExportViewModel::class, ServiceDefinitions(2, 8), factoryKind)))
                module.a(wc.a_2(uc.b_2(rootQualifier, ChapterViewModel::class, ServiceDefinitions(2, 7), factoryKind)))
                module.a(wc.a_2(uc.b_2(rootQualifier, ProfileViewModel::class, ServiceDefinitions(2, 11), factoryKind)))
                module.a(wc.a_2(uc.b_2(rootQualifier, TagViewModel::class, ServiceDefinitions(2, 16), factoryKind)))
                module.a(wc.a_2(uc.b_2(rootQualifier, PhotoPickerViewModel::class, ServiceDefinitions(2, 9), factoryKind)))
                module.a(wc.a_2(uc.b_2(rootQualifier, DetailViewModel::class, ServiceDefinitions(2, 19), factoryKind)))
                module.a(wc.a_2(uc.b_2(rootQualifier, DownloadViewModel::class, ServiceDefinitions(2, 18), factoryKind)))
                module.a(wc.a_2(uc.b_2(rootQualifier, LoginViewModel::class, ServiceDefinitions(2, 13), factoryKind)))
                module.a(wc.a_2(uc.b_2(rootQualifier, UpdateViewModel::class, ServiceDefinitions(2, 17), factoryKind)))
                val editorSessionFactory = l.J_2.n(
                    uc.b_2(rootQualifier, EditorSession::class, SingletonDefinitions(0), singletonKind),
                    module
                )
                // Same createdAtStart check as PlaybackManager. Leave it out and EditorSession
                // would be created lazily even when the others are eager.
                if (createdAtStart) {
                    module.c.add(editorSessionFactory)
                }
                val syncManagerFactory = l.J_2.n(
                    uc.b_2(rootQualifier, SyncManager::class, SingletonDefinitions(1), singletonKind),
                    module
                )
                // Same createdAtStart check, so SyncManager follows the same rule as the other two
                // singletons.
                if (createdAtStart) {
                    module.c.add(syncManagerFactory)
                }

                return Unit
            }
            3 -> {
                val navOptions = p1 as i3.I_2
                // Case 8 configures the OnboardingRoute entry; it sets a = true on the i3.T
                // builder.
                navOptions.a(OnboardingRoute, LambdaDispatcher(8))

                return Unit
            }
            4 -> {
                val navOptions = p1 as i3.I_2
                // Same as case 3, with the nested builder handled by case 7 instead of 8.
                navOptions.a(OnboardingRoute, LambdaDispatcher(7))

                return Unit
            }
            5 -> {
                val navOptions = p1 as i3.I_2
                // Case 6 sets a = true on the builder for SplashRoute.
                navOptions.a(SplashRoute, LambdaDispatcher(6))

                return Unit
            }
            6 -> {
                val popUpToBuilder = p1 as i3.T
                // Cases 6, 7, 8, 19, 23, 24, 25, 28 and the else branch all do exactly this. Each
                // caller passes its own index, so changing one leaves the others untouched.
                popUpToBuilder.a = true

                return Unit
            }
            7 -> {
                val popUpToBuilder = p1 as i3.T
                popUpToBuilder.a = true

                return Unit
            }
            8 -> {
                val popUpToBuilder = p1 as i3.T
                popUpToBuilder.a = true

                return Unit
            }
            9 -> {
                val cacheDrawScope = p1 as p0.d_2
                // Unlike most cases, this one returns the result of cacheDrawScope.a rather than
                // Unit. Callers rely on that value.
                return cacheDrawScope.a(LambdaDispatcher(12))
            }
            10 -> {
                val cacheDrawScope = p1 as p0.d_2
                // Identical to case 9 except for the nested index: 11 here, 12 there. Both draw
                // the same tint.
                return cacheDrawScope.a(LambdaDispatcher(11))
            }
            11 -> {
                val contentDrawScope = p1 as K0.H_2
                // Draw the content first, then the tint rectangle over it.
                contentDrawScope.a()
                u0.d_2.s(contentDrawScope, AppColors.tintColor, 0L, 0L, 0f, null, 9, 62)

                return Unit
            }
            12 -> {
                val contentDrawScope = p1 as K0.H_2
                contentDrawScope.a()
                // Same drawing as case 11. Keep the two in step if the tint call changes.
                u0.d_2.s(contentDrawScope, AppColors.tintColor, 0L, 0L, 0f, null, 9, 62)

                return Unit
            }
            13 -> {
                // The cast is the whole body. Any Map, including an empty one, returns Unit.
                p1 as Map<*, *>
                return Unit
            }
            14 -> {
                p1 as H.u_2
                // Each call builds a new H.b_2 value; cases 14 to 17 return equal results. The
                // H.u_2 argument is only cast and never read.
                return H.b_2(a.a_2.b(2))
            }
            15 -> {
                p1 as H.u_2
                return H.b_2(a.a_2.b(2))
            }
            16 -> {
                p1 as H.u_2
                return H.b_2(a.a_2.b(2))
            }
            17 -> {
                p1 as H.u_2
                return H.b_2(a.a_2.b(2))
            }
            18 -> {
                val navOptions = p1 as i3.I_2
                // Case 19 sets a = true on the builder for PaywallRoute.
                navOptions.a(PaywallRoute, LambdaDispatcher(19))

                return Unit
            }
            19 -> {
                val popUpToBuilder = p1 as i3.T
                popUpToBuilder.a = true

                return Unit
            }
            20 -> {
                val navOptions = p1 as i3.I_2
                // Cases 20, 21 and 22 all target MainRoute. They differ only in the nested index
                // they pass (23, 25, 24).
                navOptions.a(MainRoute, LambdaDispatcher(23))

                return Unit
            }
            21 -> {
                val navOptions = p1 as i3.I_2
                navOptions.a(MainRoute, LambdaDispatcher(25))

                return Unit
            }
            22 -> {
                val navOptions = p1 as i3.I_2
                navOptions.a(MainRoute, LambdaDispatcher(24))

                return Unit
            }
            23 -> {
                val popUpToBuilder = p1 as i3.T
                popUpToBuilder.a = true

                return Unit
            }
            24 -> {
                val popUpToBuilder = p1 as i3.T
                popUpToBuilder.a = true

                return Unit
            }
            25 -> {
                val popUpToBuilder = p1 as i3.T
                popUpToBuilder.a = true

                return Unit
            }
            26 -> {
                val navOptions = p1 as i3.I_2
                // Cases 26 and 27 both target LoginRoute, with nested indices 29 and 28.
                navOptions.a(LoginRoute, LambdaDispatcher(29))

                return Unit
            }
            27 -> {
                val navOptions = p1 as i3.I_2
                navOptions.a(LoginRoute, LambdaDispatcher(28))

                return Unit
            }
            28 -> {
                val popUpToBuilder = p1 as i3.T
                popUpToBuilder.a = true

                return Unit
            }
            else -> {
                val popUpToBuilder = p1 as i3.T
                popUpToBuilder.a = true

                return Unit
            }
        }
    }

}
