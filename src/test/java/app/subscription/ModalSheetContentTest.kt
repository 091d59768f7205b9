/*
 * Shows ModalSheetContent in a Compose activity and drives it through raw semantics actions, not
 * the test rule. The nodes helper finds every semantics node under the window. The test sets the
 * text field's text and then clicks the last clickable node. It expects the prompt state to hold
 * the edited text, the visibility state to be false and the generate function to receive the new
 * prompt. The view model's first event is collected on a background dispatcher while the main
 * looper is idled by hand.
 */
package app.subscription

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import app.assets.RemoteConfigCache
import app.chat.AnalyticsTracker
import app.chat.ConnectivityStore
import app.chat.DetailState
import app.chat.FileNamer
import app.chat.PermissionChecker
import app.chat.SettingsReader
import app.core.SettingsRepository
import app.results.Success
import app.theme.ChatTheme
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import subscription.ProfileViewModel

/** The edit-prompt sheet: the edited prompt is kept, the sheet closes and the image is generated from it. */
@RunWith(RobolectricTestRunner::class)
class ModalSheetContentTest {
    /**
     * Created and set up when the test instance is built, before the test method runs.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Depth-first collection: a Compose root yields its whole unmerged semantics tree, a ViewGroup
     * yields what its children yield in order, and any other view yields nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> {
        (view as? ViewRootForTest)?.let { root ->
            val all = mutableListOf<SemanticsNode>()
            fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
            walk(root.semanticsOwner.unmergedRootSemanticsNode)
            return all
        }
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } }.orEmpty()
    }

    @Test
    fun generateKeepsTheEditedPromptClosesTheSheetAndGeneratesIt() {
        val prompts = mutableListOf<Any?>()
        val generate = object : DetailState {
            override fun invoke(prompt: Any?, size: Any?, continuation: Any?): Any? {
                prompts += prompt
                return Success(File(activity.cacheDir, "edited.png"))
            }
        }
        val vm = ProfileViewModel(
            generate,
            object : FileNamer { override fun invoke(continuation: Any?): Any? = false },
            object : ConnectivityStore { override fun invoke(step: Any?, continuation: Any?): Any? = Unit },
            object : AnalyticsTracker { override fun invoke(name: Any?, params: Any?): Any? = Unit },
            SettingsRepository(activity),
            object : PermissionChecker { override fun invoke(continuation: Any?): Any? = false },
            SettingsReader(RemoteConfigCache(FirebaseRemoteConfig.getInstance(), activity)),
        )
        // The screen takes the view model's events (a free user's generation asks for the paywall ad first).
        val event = CoroutineScope(Dispatchers.Default).async { vm.eventFlow.first() }
        val prompt = mutableStateOf("a red fox")
        val visible = mutableStateOf(true)
        activity.setContent {
            // As the sheet runs it: its content lambda with the Composer at hand.
            ChatTheme(darkTheme = false) { Column { ModalSheetContent(prompt, vm, "1:1", false, visible)(this, currentComposer, 0) } }
        }
        val looper = shadowOf(Looper.getMainLooper())
        // Idling composes the sheet before its nodes are searched.
        looper.idle()
        // The first node that takes SetText is the prompt field; its action replaces the whole
        // text, as typing would.
        nodes(activity.window.decorView).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("a blue fox"))
        looper.idle()
        // The Generate button (the field above it takes clicks too, to focus).
        nodes(activity.window.decorView).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        looper.idle()
        // The prompt state holds the edited text, and the visibility state is false.
        assertEquals("a blue fox", prompt.value)
        assertFalse(visible.value)
        val until = System.currentTimeMillis() + 10_000
        // Generation runs off the main thread; this polls for up to 10 s for the recorded prompt.
        while (prompts.isEmpty() && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals(listOf<Any?>("a blue fox"), prompts)
        assertEquals(OpenPaywall, runBlocking { event.await() })
    }
}
