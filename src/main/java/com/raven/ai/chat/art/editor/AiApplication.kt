package com.raven.ai.chat.art.editor

import android.app.Application
import app.main.PreloadDataJob
import app.player.ComposeLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

/**
 * The app: starts Koin with the project's modules (ComposeLambda 11: logger, Android context, the
 * app's modules) and reads the first settings value early.
 */
class AiApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin(ComposeLambda(this, 11) as KoinApplication.() -> Unit)
        CoroutineScope(Dispatchers.IO).launch { PreloadDataJob(this@AiApplication).run() }
    }
}
