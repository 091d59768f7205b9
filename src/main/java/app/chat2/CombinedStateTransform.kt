package app.chat2

import chat.models.ChatState

/**
 * LoadMediaCoroutine's pairing of the account's premium flag with the generations it has left: the
 * chat state with both (a free user with none left is out of generations), which StateCollector
 * kind 2 then sets.
 */
class CombinedStateTransform(private val viewModel: AudioViewModel) : suspend (Boolean, Int) -> ChatState {
    override suspend fun invoke(isPremium: Boolean, remaining: Int): ChatState =
        viewModel.chatState.value.copy(isPremium = isPremium, remainingGenerations = remaining, isOutOfGenerations = !isPremium && remaining <= 0)
}
