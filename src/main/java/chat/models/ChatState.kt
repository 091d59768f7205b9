/*
 * Holds everything the chat screen shows in one immutable value: input, messages, status flags,
 * generation quota, and audio recording and playback details.
 */
package chat.models

import java.io.File

data class ChatState(
    val prompt: String = "",
    val messages: List<ChatMsg> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val currentPlayingMedia: MediaContent? = null,
    val imageUris: List<String> = emptyList(),
    val currentBotMessageIndex: Int? = null,
    var isMediaRequest: Boolean = false,
    val remainingGenerations: Int = 0,
    val isOutOfGenerations: Boolean = false,
    val isPremium: Boolean = false,
    val mediaType: MediaType? = null,
    val isRecording: Boolean = false,
    val isPaused: Boolean = false,
    val recordingDuration: Long = 0L,
    val recordingFile: RecordedAudioFile? = null,
    val recordingError: String? = null,
    val isPlayingAudio: Boolean = false,
    val isAudioPaused: Boolean = false,
    val playbackProgress: Float = 0f,
    val playbackDuration: Long = 0L,
    val playbackCurrentPosition: Long = 0L,
    val currentPlayingFile: File? = null, // Track which file is playing
    val playbackError: String? = null,
    val isNano: Boolean = false,
    val watchedRewardedAds: Int = 0,
    // Set with the error (ActionCallback 0): the chat's id and the prompt's pending parameter requests.
    val conversationId: String = "",
    val promptParamRequests: List<*> = emptyList<Any?>(),
)
