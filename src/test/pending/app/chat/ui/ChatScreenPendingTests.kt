package app.chat.ui

// Pending: passes when it is ChatScreenTest's only test, but after the class's other tests it hangs
// (AppNotIdleException: Compose did not get idle); move it back into ChatScreenTest (it uses its
// compose rule and controller) once the leftover non-idle root is found.
class ChatScreenPendingTests {
    @Test
    fun outOfCreditsTwoWatchedAdsUnlockGenerate() {
        val watched = mutableIntStateOf(1)
        var generated = 0
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            ChatTheme(darkTheme = false) { GenerateAdsContent({}, watched.intValue, { watched.intValue++ }, { generated++ }, {}) }
        }
        compose.onNodeWithText("Watch 1 More Ad").performClick()
        assertEquals(0, generated)
        compose.onNodeWithText("Generate").performClick()
        assertEquals(1, generated)
    }

}
