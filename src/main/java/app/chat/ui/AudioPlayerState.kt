package app.chat.ui

import java.io.File

/** Playback of one recorded clip as the chat input shows it: which file plays, whether it plays or pauses, and how far. */
data class AudioPlayerState(
    val isPlaying: Boolean = false,
    val isPaused: Boolean = false,
    val currentFile: File? = null,
    val progress: Float = 0f,
    val duration: Long = 0L,
    val currentPosition: Long = 0L
)
