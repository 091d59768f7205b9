package app.chat.ui2

class FocusRequestAction(
    private val requester: K.c_2
) {
    suspend fun run() {
        // Passes null to the requester's a.
        requester.a(null)
    }
}
