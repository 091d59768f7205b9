package com.raven.ai.chat.art.editor

import android.app.Application
import app.chat.SyncStore
import app.core.SettingsRepository
import app.main.PreloadDataJob
import generations.GenerationsConfig
import org.koin.core.context.GlobalContext
import appmodules.AppModules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level

/**
 * The app: starts Koin with the project's modules: logger, Android context, the app's modules
 * (AppModules: app/di's LambdaDispatcher 0 and 2, ModuleConfigurator's modules, then what none of
 * them defines; the same steps as ComposeLambda 11, which waits out of the build for its other
 * branches' classes).
 * Then, off the main thread, PreloadDataJob reads the first settings value early and the
 * generations config's daily cap is stored.
 */
class AiApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@AiApplication)
            modules(AppModules.modules)
        }
        // The generations config (CountPagesAction, bound as SyncStore) gives the daily cap that is
        // stored for SettingsRepository.g() and UsageLimitCoroutine.
        val generationsConfig = GlobalContext.get().get<SyncStore>() as suspend () -> GenerationsConfig
        val settings = GlobalContext.get().get<SettingsRepository>()
        CoroutineScope(Dispatchers.IO).launch {
            PreloadDataJob(this@AiApplication).run()
            settings.setRemainingGenerations(generationsConfig().dailyGenerations)
        }
    }

    /** Runs only where the process is emulated (Robolectric ends each test's application here). */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
