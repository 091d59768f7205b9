package app.imagegen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import app.assets.RemoteConfigCache
import app.chat.ThemeStore
import org.koin.core.context.GlobalContext
import app.theme.ChatTheme
import app.entities.ImageEffect
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The tools screen (Tools route): the effects row and the tools, as the grid's items join them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun anEffectOpensByItsIdALockedOneOpensThePaywallAndEachToolIsReached() {
        val effects = listOf(ImageEffect("sepia", "Sepia", "old photo", "", 1, false), ImageEffect("gold", "Gold", "gold", "", 1, true))
        loadKoinModules(module { single<ThemeStore> { object : ThemeStore { override fun invoke(p: Any?): Any? = effects } } })
        GlobalContext.get().get<RemoteConfigCache>().cachedValues["is_nano_banana_premium"] = true
        val opened = mutableListOf<Any?>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            KoinContext { ChatTheme(darkTheme = false) { showToolsScreen({ opened += "generator" }, { opened += "enhance" }, { opened += "changeBg" }, { opened += "removeBg" },
                { opened += "colorize" }, { opened += it }, { opened += "edit" }, { opened += "paywall" }) } }
        }
        compose.waitUntil(5000) { compose.onAllNodes(hasText("Sepia")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sepia").performClick()
        compose.onNodeWithText("Gold").performClick()
        compose.onNode(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(hasText("Enhance"))
        compose.onNodeWithText("Enhance").performClick()
        // Nano Banana (the prompt edit) is for premium users where the remote flag says so: a free user gets the paywall
        compose.onNodeWithText("Nano Banana 🍌 ").performClick()
        assertEquals(listOf<Any?>("sepia", "paywall", "enhance", "paywall"), opened)
    }
}
