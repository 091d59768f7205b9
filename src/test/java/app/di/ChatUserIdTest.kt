package app.di

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.chat2.AudioViewModel
import app.core.SetTimerState
import app.core.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat's view model (DependencyFactory 9) on a first start, when its user id is made and stored. */
@RunWith(RobolectricTestRunner::class)
class ChatUserIdTest {
    @Test
    fun theChatIsBuiltWhileHomesTimerEditWaitsForTheMainThread() {
        val koin = RuntimeEnvironment.getApplication().let { GlobalContext.get() }
        // Home's banner timer is stored from the main thread (SetTimerState): the store's edit runs its transform
        // there, and the main thread is held below until the chat's view model (with its first user id) is built.
        val store = koin.get<SettingsRepository>().dataStore
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.Main.immediate).launch { store.edit(SetTimerState(1_000L, 60_000L, null) as suspend (MutablePreferences) -> Unit) }
        Thread.sleep(500)
        var chat: Any? = null
        Thread { chat = koin.get<AudioViewModel>() }.apply { start() }.join(10_000)
        assertTrue(chat is AudioViewModel)
    }
}
