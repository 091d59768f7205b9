/*
 * Plays an audio URL on a new ExoPlayer that it stores in the shared PlayerController, or stops
 * playback when called again with the URL that is still playing, so repeated calls toggle play and
 * stop. The controller's player and pendingId fields carry this state between calls. release()
 * runs before each new player is built. Any exception inside the try block is logged and then
 * followed by release().
 */
package app.chat

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.core.PlayerController
import app.core.PlayerEventListener
import com.google.common.collect.ImmutableList
import timber.log.Timber

/**
 * 音频URL播放工具类
 * 负责播放音频URL；对正在播放的同一URL再次调用时停止并释放播放器
 * 关联类：[PlayerController]（音频播放上下文）, [PlayerEventListener]（播放事件监听器）
 */
class AudioUrlPlayer(
    private val controller: PlayerController
) : AudioUrlPlayer_Contract {
    /**
     * 播放音频URL的核心方法
     * @param url 音频资源的URI
     * @param onComplete 播放完成后的回调
     */
    override operator fun invoke(url: Any?, onComplete: Any?): Any? {
        // Arguments of the wrong type throw here, outside the try block, so no release() follows.
        url as String
        onComplete as () -> Unit
        val ctr = controller

        // 播放失败时释放资源
        try {
            // 记录日志：尝试播放音频URL
            Timber.d(url)

            val playerNow = ctr.player

            // 若目标URL与当前一致，且播放器正在播放，则停止并释放
            if (url == ctr.pendingId && playerNow != null && playerNow.playWhenReady) {
                // For example, two calls in a row with the same URL build a player on the first
                // call and release it on the second.
                Timber.d(url)
                ctr.release()
            } else {
                // 释放之前的播放器实例
                ctr.release()

                // 记录日志：创建新的播放器实例
                Timber.d(url)
                val player = ExoPlayer.Builder(ctr.context).build()

                // 创建媒体项并设置为播放列表
                val mediaItems = ImmutableList.of(MediaItem.fromUri(url))
                player.setMediaItems(mediaItems, true)

                // 记录日志：已设置媒体URL
                Timber.d(url)

                // 注册播放事件监听器
                val playerListener = PlayerEventListener(player, onComplete, ctr)
                player.addListener(playerListener)

                player.playWhenReady = true
                Timber.d(url)

                // 准备播放器
                player.prepare()
                Timber.d(url)

                // 开始播放
                player.playWhenReady = true

                // 更新当前播放器实例和URL
                ctr.player = player
                // These fields are stored only after setup succeeds, so on the next call the
                // toggle check compares against this URL.
                ctr.pendingId = url
            }
        } catch (e: Exception) {
            // 记录日志：播放失败并释放资源
            Timber.e(e)
            ctr.release()
        }
        return Unit
    }
}
