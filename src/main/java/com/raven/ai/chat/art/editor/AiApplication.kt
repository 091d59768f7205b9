package com.raven.ai.chat.art.editor

import android.app.Application
import appmodules.AppModules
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
 * PreloadDataJob (reads the first settings value early) waits for mapping.MappedFlow and
 * app.flow.FlowOperations.
 */
class AiApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@AiApplication)
            modules(AppModules.modules)
        }
    }

    /** Runs only where the process is emulated (Robolectric ends each test's application here). */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
