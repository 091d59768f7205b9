package app.chat2

/** A side effect of the chat that its collector (StateCollector kind 5) acts on; only OpenChatSideEffect navigates. */
sealed interface ChatSideEffect

/** Opens the paywall from the chat (StateCollector kind 5: the "chat_side_effect" trigger). */
data object OpenChatSideEffect : ChatSideEffect
