package app.chat

import app.config.ChatConfig

/** Replaces the chat session's settings. */
interface UpdateConfig {
    suspend operator fun invoke(config: ChatConfig)
}
