@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.di

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.paywall.ChapterViewModel
import app.chat.AnalyticsTracker
import app.chat.ApiClient
import app.chat.AudioUrlPlayer
import app.chat.AudioUrlPlayer_Contract
import app.chat.AppPreferences
import app.chat.AuthStore
import app.chat.BitmapExporter
import app.chat.BitmapFileSaver
import app.chat.BitmapFileSaverImpl
import app.chat.BuildAspectPresetsAction
import app.chat.CacheActionSource
import app.chat.CacheClearAction
import app.chat.CacheCountAction
import app.chat.CacheEntryAction
import app.chat.CachePagesAction
import app.chat.CacheSizeAction
import app.chat.CacheStore
import app.chat.ChatEvents
import app.chat.ChatRepositoryImpl
import app.chat.ClearPagesAction
import app.chat.ColorizedImageDownloader
import app.chat.ColorizedImageDownloader_Contract
import app.chat.ColorsSource
import app.chat.ConfigRepository
import app.chat.ConnectivityStore
import app.chat.CountPagesAction
import app.chat.CreatePresetsAction
import app.chat.EnhancedImageDownloader
import app.chat.EnhancedImageDownloader_Contract
import app.chat.EventLogger
import app.chat.ExportStore
import app.chat.FileNamer
import app.chat.FileNamerImpl
import app.chat.FilterStore
import app.chat.GenerateTextImage
import app.chat.ImageEffectFetcher
import app.chat.LoadLastPageAction
import app.chat.LoadSetting
import app.chat.MainState
import app.chat.DetailState
import app.chat.NativeBridgeAction
import app.chat.NavigationStore
import app.chat.OnboardingStateSaver
import app.chat.PageCleaner
import app.chat.PermissionChecker
import app.chat.PermissionCheckerImpl
import app.chat.PromptHintsAction
import app.chat.SearchState
import app.chat.SessionResetHandler
import app.chat.SettingsLoader
import app.chat.SettingsReader
import app.chat.SyncStore
import app.chat.TextImageGenerator
import app.chat.ThemeStore
import app.chat.ViewState
import app.chat2.AudioViewModel
import app.core.ManagerController
import app.export.EditorViewModel
import app.imagegen2.ExportViewModel
import app.home.HomeViewModel
import app.imageedit.ImageEditViewModel
import app.textimage.HomeRoute as MainRoute
import app.textimage.OnboardingRoute
import app.textimage.Purchase as PaywallRoute
import app.textimage.SplashRoute
import app.textimage.SplashRoute as LoginRoute
import picker.PhotoPickerViewModel
import subscription.ProfileViewModel
import app.main.SearchViewModel
import app.theme.AppTheme
import update.ui.UpdateViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * A single callable that stands in for many small lambdas; caseIndex picks the body, and each body
 * casts p1 to the type it expects. An index not listed lands in the else branch, which casts p1 to
 * PopUpToBuilder, so a wrong index paired with any other argument fails with ClassCastException instead of
 * being ignored.
 */
class LambdaDispatcher(val caseIndex: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (caseIndex) {
            0 -> {
                val module = p1 as Module
                val factoryKind = Kind.Factory
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // Every entry in this case uses factoryKind and rootQualifier. None of these
                // bindings is a singleton.
                val mappings = module.mappings
                // Each definition is indexed under its primary type, then also bound to its secondary type.
                // Waits as a comment: DetailStateImpl is missing; TextImageGenerator, below, is the DetailState.
//                C0_2.o(uc.b_2(rootQualifier, DetailStateImpl::class, DependencyFactory(2, 10), factoryKind), module).let { factory ->
//                    factory.a.e = factory.a.e + DetailState::class
//                    // The key uses a null qualifier and factory.a.a, so a second entry for the
//                    // same type and qualifier replaces this one in mappings.
//                    mappings[j_2.h0(DetailState::class, null, factory.a.a)] = factory
//                }
                indexedFactory(BeanDefinition(rootQualifier, TextImageGenerator::class, definition = DependencyFactory(2, 21), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + GenerateTextImage::class + DetailState::class
                    mappings[indexKey(GenerateTextImage::class, null, factory.beanDefinition.scopeQualifier)] = factory
                    // It is also the DetailState that ProfileViewModel generates with.
                    mappings[indexKey(DetailState::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, ImageEffectFetcher::class, definition = DependencyFactory(2, 29), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + NavigationStore::class
                    mappings[indexKey(NavigationStore::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, SettingsReader::class, definition = ServiceDefinitions(2, 0), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + ConfigRepository::class
                    mappings[indexKey(ConfigRepository::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                // Unlike the indexedFactory entries, this one is built as a FactoryInstanceFactory and then handed to the
                // module by module.indexPrimaryType. The secondary type is added only after that, so both the
                // module and mappings end up holding this same factory.
                // Waits as a comment: UploadRepository and its class exist nowhere, and nothing resolves them.
//                wc.a_2(uc.b_2(rootQualifier, UploadRepositoryImpl::class, ServiceDefinitions(2, 1), factoryKind)).let { factory ->
//                    module.a(factory)
//                    factory.a.e = factory.a.e + UploadRepository::class
//                    mappings[j_2.h0(UploadRepository::class, null, factory.a.a)] = factory
//                }
                indexedFactory(BeanDefinition(rootQualifier, ApiClient::class, definition = ServiceDefinitions(2, 2), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + BitmapExporter::class
                    mappings[indexKey(BitmapExporter::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                // Waits as a comment: FileNamer's class, app.chat.FileNamerImpl, is out of the build (ManagerController lacks getCachedImage).
//                C0_2.o(uc.b_2(rootQualifier, NetworkHelper::class, ServiceDefinitions(2, 3), factoryKind), module).let { factory ->
//                    factory.a.e = factory.a.e + FileNamer::class
//                    mappings[j_2.h0(FileNamer::class, null, factory.a.a)] = factory
//                }
                indexedFactory(BeanDefinition(rootQualifier, BitmapFileSaverImpl::class, definition = ServiceDefinitions(2, 4), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + BitmapFileSaver::class
                    mappings[indexKey(BitmapFileSaver::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                // AudioUrlPlayer_Contract is bound with AudioUrlPlayer (id 8, below).
//                C0_2.o(uc.b_2(rootQualifier, BitmapFileSaverImpl::class, ServiceDefinitions(2, 5), factoryKind), module).let { factory ->
//                    factory.a.e = factory.a.e + AudioUrlPlayer_Contract::class
//                    mappings[j_2.h0(AudioUrlPlayer_Contract::class, null, factory.a.a)] = factory
//                }
                // Registered through FactoryInstanceFactory plus module.indexPrimaryType, like UploadRepositoryImpl. The contract
                // type is bound only after the module has the factory.
                FactoryInstanceFactory(BeanDefinition(rootQualifier, ColorizedImageDownloader::class, definition = DependencyFactory(2, 0), kind = factoryKind)).let { factory ->
                    module.indexPrimaryType(factory)
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + ColorizedImageDownloader_Contract::class
                    mappings[indexKey(ColorizedImageDownloader_Contract::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                // ResetActionImpl exists nowhere: ResetAction itself is bound as AccountStore (appmodules).
//                C0_2.o(uc.b_2(rootQualifier, ResetActionImpl::class, DependencyFactory(2, 1), factoryKind), module).let { factory ->
//                    factory.a.e = factory.a.e + ResetAction::class
//                    mappings[j_2.h0(ResetAction::class, null, factory.a.a)] = factory
//                }
                indexedFactory(BeanDefinition(rootQualifier, EnhancedImageDownloader::class, definition = DependencyFactory(2, 2), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + EnhancedImageDownloader_Contract::class
                    mappings[indexKey(EnhancedImageDownloader_Contract::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, EventLogger::class, definition = DependencyFactory(2, 3), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + AnalyticsTracker::class
                    mappings[indexKey(AnalyticsTracker::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                // AccountStore is ResetAction (appmodules binds it); ClockHelper, an empty FunctionN class, can't compile.
//                C0_2.o(uc.b_2(rootQualifier, ClockHelper::class, DependencyFactory(2, 4), factoryKind), module).let { factory ->
//                    factory.a.e = factory.a.e + AccountStore::class
//                    mappings[j_2.h0(AccountStore::class, null, factory.a.a)] = factory
//                }
                // Same FactoryInstanceFactory plus module.indexPrimaryType path, here for SessionResetHandler. ViewState then resolves to
                // this same factory.
                FactoryInstanceFactory(BeanDefinition(rootQualifier, SessionResetHandler::class, definition = DependencyFactory(2, 5), kind = factoryKind)).let { factory ->
                    module.indexPrimaryType(factory)
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + ViewState::class
                    mappings[indexKey(ViewState::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, CountPagesAction::class, definition = DependencyFactory(2, 6), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + SyncStore::class
                    mappings[indexKey(SyncStore::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                // FileNamerImpl is the FileNamer, and PermissionCheckerImpl the PermissionChecker (their ids 28 and 30).
                indexedFactory(BeanDefinition(rootQualifier, FileNamerImpl::class, definition = DependencyFactory(2, 28), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + FileNamer::class
                    mappings[indexKey(FileNamer::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, PermissionCheckerImpl::class, definition = DependencyFactory(2, 30), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + PermissionChecker::class
                    mappings[indexKey(PermissionChecker::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
//                C0_2.o(uc.b_2(rootQualifier, FileNamerImpl::class, DependencyFactory(2, 7), factoryKind), module).let { factory ->
//                    factory.a.e = factory.a.e + PermissionChecker::class
//                    mappings[j_2.h0(PermissionChecker::class, null, factory.a.a)] = factory
//                }
                // Id 8 builds AudioUrlPlayer (its class, where PermissionCheckerImpl stood), also bound as its contract.
                indexedFactory(BeanDefinition(rootQualifier, AudioUrlPlayer::class, definition = DependencyFactory(2, 8), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + AudioUrlPlayer_Contract::class
                    mappings[indexKey(AudioUrlPlayer_Contract::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, AudioViewModel::class, definition = DependencyFactory(2, 9), kind = factoryKind), module).let { factory ->
                    // AudioViewModel is looked up by its own class (the chat screen); it has no PlayerController side.
                    // factory.a.e = factory.a.e + PlayerController::class
                    // mappings[j_2.h0(PlayerController::class, null, factory.a.a)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, NativeBridgeAction::class, definition = DependencyFactory(2, 11), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + AppPreferences::class
                    mappings[indexKey(AppPreferences::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, LoadLastPageAction::class, definition = DependencyFactory(2, 12), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + ThemeStore::class
                    mappings[indexKey(ThemeStore::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                // Waits as a comment: DownloadStore's class, app.chat.CacheDecodeAction, is out of the build (ManagerController lacks getInfo).
//                C0_2.o(uc.b_2(rootQualifier, PrefsStore::class, DependencyFactory(2, 13), factoryKind), module).let { factory ->
//                    factory.a.e = factory.a.e + DownloadStore::class
//                    mappings[j_2.h0(DownloadStore::class, null, factory.a.a)] = factory
//                }
                // ConnectivityStoreImpl is missing: OnboardingStateSaver (id 14) is the ConnectivityStore (saveStep).
                indexedFactory(BeanDefinition(rootQualifier, OnboardingStateSaver::class, definition = DependencyFactory(2, 14), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + ConnectivityStore::class
                    mappings[indexKey(ConnectivityStore::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
//                C0_2.o(uc.b_2(rootQualifier, ConnectivityStoreImpl::class, DependencyFactory(2, 14), factoryKind), module).let { factory ->
//                    factory.a.e = factory.a.e + ConnectivityStore::class
//                    mappings[j_2.h0(ConnectivityStore::class, null, factory.a.a)] = factory
//                }
                indexedFactory(BeanDefinition(rootQualifier, SettingsLoader::class, definition = DependencyFactory(2, 15), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + LoadSetting::class
                    mappings[indexKey(LoadSetting::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, BuildAspectPresetsAction::class, definition = DependencyFactory(2, 16), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + SearchState::class
                    mappings[indexKey(SearchState::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, ChatRepositoryImpl::class, definition = DependencyFactory(2, 17), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + MainState::class
                    mappings[indexKey(MainState::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, CacheCountAction::class, definition = DependencyFactory(2, 18), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + FilterStore::class
                    mappings[indexKey(FilterStore::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, CacheSizeAction::class, definition = DependencyFactory(2, 19), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + CacheStore::class
                    mappings[indexKey(CacheStore::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                // Same FactoryInstanceFactory plus module.indexPrimaryType path, here for CreatePresetsAction. AuthStore then resolves to
                // this same factory.
                FactoryInstanceFactory(BeanDefinition(rootQualifier, CreatePresetsAction::class, definition = DependencyFactory(2, 20), kind = factoryKind)).let { factory ->
                    module.indexPrimaryType(factory)
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + AuthStore::class
                    mappings[indexKey(AuthStore::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, CacheEntryAction::class, definition = DependencyFactory(2, 22), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + ChatEvents::class
                    mappings[indexKey(ChatEvents::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, CacheClearAction::class, definition = DependencyFactory(2, 23), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + CacheActionSource::class
                    mappings[indexKey(CacheActionSource::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, PromptHintsAction::class, definition = DependencyFactory(2, 24), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + ExportStore::class
                    mappings[indexKey(ExportStore::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                indexedFactory(BeanDefinition(rootQualifier, CachePagesAction::class, definition = DependencyFactory(2, 25), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + ColorsSource::class
                    mappings[indexKey(ColorsSource::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                // Waits as a comment: HistoryRepository and its class exist nowhere, and nothing resolves them.
//                C0_2.o(uc.b_2(rootQualifier, HistoryRepositoryImpl::class, DependencyFactory(2, 26), factoryKind), module).let { factory ->
//                    factory.a.e = factory.a.e + HistoryRepository::class
//                    mappings[j_2.h0(HistoryRepository::class, null, factory.a.a)] = factory
//                }
                indexedFactory(BeanDefinition(rootQualifier, ClearPagesAction::class, definition = DependencyFactory(2, 27), kind = factoryKind), module).let { factory ->
                    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + PageCleaner::class
                    mappings[indexKey(PageCleaner::class, null, factory.beanDefinition.scopeQualifier)] = factory
                }
                // Waits as a comment: UsageRepository and its class exist nowhere, and nothing resolves them.
//                C0_2.o(uc.b_2(rootQualifier, UsageRepositoryImpl::class, DependencyFactory(2, 28), factoryKind), module).let { factory ->
//                    factory.a.e = factory.a.e + UsageRepository::class
//                    mappings[j_2.h0(UsageRepository::class, null, factory.a.a)] = factory
//                }

                return Unit
            }
            1 -> {
                // The argument is only cast. A non-String throws ClassCastException; otherwise
                // nothing happens and Unit is returned.
                p1 as String
                return Unit
            }
            2 -> {
                val module = p1 as Module
                val factoryKind = Kind.Factory
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // Every view model is passed straight to module.indexPrimaryType with no secondary type. Each one
                // can be looked up only by its own class. Each ServiceDefinitions index is the branch
                // that builds the registered class (SearchViewModel: branch 12).
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, HomeViewModel::class, definition = ServiceDefinitions(2, 10), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ImageEditViewModel::class, definition = ServiceDefinitions(2, 15), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, EditorViewModel::class, definition = ServiceDefinitions(2, 14), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SearchViewModel::class, definition = ServiceDefinitions(2, 12), kind = factoryKind)))
                // Only ManagerController (and, once in the build, EditorSession and SyncManager) use singletonKind. Every
                // view model in this case stays on factoryKind.
                val singletonKind = Kind.Singleton
                val managerControllerFactory = indexedSingle(
                    BeanDefinition(rootQualifier, ManagerController::class, definition = ServiceDefinitions(2, 6), kind = singletonKind),
                    module
                )
                // Singletons are queued for eager creation when the module is created at start.
                val createdAtStart = module._createdAtStart
                // The flag is read once and reused for all three singletons. They are either all
                // queued in module.eagerInstances or none are.
                if (createdAtStart) {
                    module.eagerInstances.add(managerControllerFactory)
                }
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ExportViewModel::class, definition = ServiceDefinitions(2, 8), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ChapterViewModel::class, definition = ServiceDefinitions(2, 7), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ProfileViewModel::class, definition = ServiceDefinitions(2, 11), kind = factoryKind)))
                // Waits as a comment: TagViewModel exists nowhere, and nothing resolves it.
//                module.a(wc.a_2(uc.b_2(rootQualifier, TagViewModel::class, ServiceDefinitions(2, 16), factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, PhotoPickerViewModel::class, definition = ServiceDefinitions(2, 9), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, editor.EditorViewModel::class, definition = ServiceDefinitions(2, 19), kind = factoryKind)))
                // Waits as a comment: DownloadViewModel exists nowhere, and nothing resolves it.
//                module.a(wc.a_2(uc.b_2(rootQualifier, DownloadViewModel::class, ServiceDefinitions(2, 18), factoryKind)))
                // Waits as a comment: LoginViewModel exists nowhere, and nothing resolves it.
//                module.a(wc.a_2(uc.b_2(rootQualifier, LoginViewModel::class, ServiceDefinitions(2, 13), factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, UpdateViewModel::class, definition = ServiceDefinitions(2, 17), kind = factoryKind)))
                // Wait as comments: EditorSession, SyncManager and app.core.SingletonDefinitions exist nowhere, and nothing resolves them.
//                val editorSessionFactory = l.J_2.n(
//                    uc.b_2(rootQualifier, EditorSession::class, SingletonDefinitions(0), singletonKind),
//                    module
//                )
//                // Same createdAtStart check as PlaybackManager. Leave it out and EditorSession
//                // would be created lazily even when the others are eager.
//                if (createdAtStart) {
//                    module.c.add(editorSessionFactory)
//                }
//                val syncManagerFactory = l.J_2.n(
//                    uc.b_2(rootQualifier, SyncManager::class, SingletonDefinitions(1), singletonKind),
//                    module
//                )
//                // Same createdAtStart check, so SyncManager follows the same rule as the other two
//                // singletons.
//                if (createdAtStart) {
//                    module.c.add(syncManagerFactory)
//                }

                return Unit
            }
            3 -> {
                val navOptions = p1 as NavOptionsBuilder
                // Case 8 configures the OnboardingRoute entry; it sets inclusive = true on the PopUpToBuilder.
                navOptions.popUpTo(OnboardingRoute.INSTANCE, LambdaDispatcher(8) as PopUpToBuilder.() -> Unit)

                return Unit
            }
            4 -> {
                val navOptions = p1 as NavOptionsBuilder
                // Same as case 3, with the nested builder handled by case 7 instead of 8.
                navOptions.popUpTo(OnboardingRoute.INSTANCE, LambdaDispatcher(7) as PopUpToBuilder.() -> Unit)

                return Unit
            }
            5 -> {
                val navOptions = p1 as NavOptionsBuilder
                // Case 6 sets inclusive = true on the builder for SplashRoute.
                navOptions.popUpTo(SplashRoute.INSTANCE, LambdaDispatcher(6) as PopUpToBuilder.() -> Unit)

                return Unit
            }
            6 -> {
                val popUpToBuilder = p1 as PopUpToBuilder
                // Cases 6, 7, 8, 19, 23, 24, 25, 28 and the else branch all do exactly this. Each
                // caller passes its own index, so changing one leaves the others untouched.
                popUpToBuilder.inclusive = true

                return Unit
            }
            7 -> {
                val popUpToBuilder = p1 as PopUpToBuilder
                popUpToBuilder.inclusive = true

                return Unit
            }
            8 -> {
                val popUpToBuilder = p1 as PopUpToBuilder
                popUpToBuilder.inclusive = true

                return Unit
            }
            9 -> {
                val cacheDrawScope = p1 as CacheDrawScope
                // Unlike most cases, this one returns the result of cacheDrawScope.onDrawWithContent rather than
                // Unit. Callers rely on that value.
                return cacheDrawScope.onDrawWithContent(LambdaDispatcher(12) as ContentDrawScope.() -> Unit)
            }
            10 -> {
                val cacheDrawScope = p1 as CacheDrawScope
                // Identical to case 9 except for the nested index: 11 here, 12 there. Both draw
                // the same tint.
                return cacheDrawScope.onDrawWithContent(LambdaDispatcher(11) as ContentDrawScope.() -> Unit)
            }
            11 -> {
                val contentDrawScope = p1 as ContentDrawScope
                // Draw the content first, then the tint rectangle over it.
                contentDrawScope.drawContent()
                contentDrawScope.drawRect(Color(AppTheme.lightColors.primary.toULong()), blendMode = BlendMode.SrcAtop)

                return Unit
            }
            12 -> {
                val contentDrawScope = p1 as ContentDrawScope
                contentDrawScope.drawContent()
                // Same drawing as case 11. Keep the two in step if the tint call changes.
                contentDrawScope.drawRect(Color(AppTheme.lightColors.primary.toULong()), blendMode = BlendMode.SrcAtop)

                return Unit
            }
            13 -> {
                // The cast is the whole body. Any Map, including an empty one, returns Unit.
                p1 as Map<*, *>
                return Unit
            }
            14 -> {
                p1 as AnimatedContentTransitionScope<*>
                // Cases 14 to 17 return equal results. The
                // AnimatedContentTransitionScope argument is only cast and never read.
                return EnterTransition.None
            }
            15 -> {
                p1 as AnimatedContentTransitionScope<*>
                return EnterTransition.None
            }
            16 -> {
                p1 as AnimatedContentTransitionScope<*>
                return EnterTransition.None
            }
            17 -> {
                p1 as AnimatedContentTransitionScope<*>
                return EnterTransition.None
            }
            18 -> {
                val navOptions = p1 as NavOptionsBuilder
                // Case 19 sets inclusive = true on the builder for PaywallRoute.
                navOptions.popUpTo<PaywallRoute>(LambdaDispatcher(19) as PopUpToBuilder.() -> Unit)

                return Unit
            }
            19 -> {
                val popUpToBuilder = p1 as PopUpToBuilder
                popUpToBuilder.inclusive = true

                return Unit
            }
            20 -> {
                val navOptions = p1 as NavOptionsBuilder
                // Cases 20, 21 and 22 all target MainRoute. They differ only in the nested index
                // they pass (23, 25, 24).
                navOptions.popUpTo(MainRoute.INSTANCE, LambdaDispatcher(23) as PopUpToBuilder.() -> Unit)

                return Unit
            }
            21 -> {
                val navOptions = p1 as NavOptionsBuilder
                navOptions.popUpTo(MainRoute.INSTANCE, LambdaDispatcher(25) as PopUpToBuilder.() -> Unit)

                return Unit
            }
            22 -> {
                val navOptions = p1 as NavOptionsBuilder
                navOptions.popUpTo(MainRoute.INSTANCE, LambdaDispatcher(24) as PopUpToBuilder.() -> Unit)

                return Unit
            }
            23 -> {
                val popUpToBuilder = p1 as PopUpToBuilder
                popUpToBuilder.inclusive = true

                return Unit
            }
            24 -> {
                val popUpToBuilder = p1 as PopUpToBuilder
                popUpToBuilder.inclusive = true

                return Unit
            }
            25 -> {
                val popUpToBuilder = p1 as PopUpToBuilder
                popUpToBuilder.inclusive = true

                return Unit
            }
            26 -> {
                val navOptions = p1 as NavOptionsBuilder
                // Cases 26 and 27 both target LoginRoute, with nested indices 29 and 28.
                navOptions.popUpTo(LoginRoute.INSTANCE, LambdaDispatcher(29) as PopUpToBuilder.() -> Unit)

                return Unit
            }
            27 -> {
                val navOptions = p1 as NavOptionsBuilder
                navOptions.popUpTo(LoginRoute.INSTANCE, LambdaDispatcher(28) as PopUpToBuilder.() -> Unit)

                return Unit
            }
            28 -> {
                val popUpToBuilder = p1 as PopUpToBuilder
                popUpToBuilder.inclusive = true

                return Unit
            }
            else -> {
                val popUpToBuilder = p1 as PopUpToBuilder
                popUpToBuilder.inclusive = true

                return Unit
            }
        }
    }

}

/** A factory definition as the module's FactoryInstanceFactory, indexed under its primary type. */
private fun indexedFactory(definition: BeanDefinition<*>, module: Module): InstanceFactory<*> =
    FactoryInstanceFactory(definition).also { module.indexPrimaryType(it) }

/** A single definition as the module's SingleInstanceFactory, indexed under its primary type. */
private fun indexedSingle(definition: BeanDefinition<*>, module: Module): SingleInstanceFactory<*> =
    SingleInstanceFactory(definition).also { module.indexPrimaryType(it) }
