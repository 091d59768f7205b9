package app.chat

import app.assets.AudioSession
import app.core.PlayerEventListener

/**
 * 音频URL播放工具类
 * 负责播放音频URL；对正在播放的同一URL再次调用时停止并释放播放器
 * 关联类：[AudioSession]（音频播放上下文）, [PlayerEventListener]（播放事件监听器）
 */
class AudioUrlPlayer(
    private val session: AudioSession
) : AudioUrlPlayer_Contract {
    /**
     * 播放音频URL的核心方法
     * @param url 音频资源的URI
     * @param onComplete 播放完成后的回调
     */
    override operator fun invoke(url: String, onComplete: () -> Unit) {
        // Both branches release the controller's current player first, so at most one player stays
        // alive at a time.
        val ctr = session.controller

        // 播放失败时释放资源
        try {
            // 记录日志：尝试播放音频URL
            Hc.a_2.a.f()

            // A second call with the URL still playing acts as a stop toggle; if that player has
            // finished, the same URL starts again.
            val playerNow = ctr.player

            // 若目标URL与当前一致，且播放器正在播放，则停止并释放
            if (url == ctr.pendingId && playerNow != null && playerNow.r()) {
                Hc.a_2.a.f()
                ctr.release()
            } else {
                // 释放之前的播放器实例
                ctr.release()

                // 记录日志：创建新的播放器实例
                Hc.a_2.a.f()
                // Any exception while building or starting the new player releases it, so a
                // half-configured player is never left on the controller.
                val player = d2.r_2(ctr.context).a()

                // 创建媒体项并设置为播放列表
                val mediaItems = A6.O_2.s(W1.y_2.a(url))
                player.m0()
                val mediaSources = player.C(mediaItems)
                player.m0()
                player.c0(mediaSources, -1, -9223372036854775807L, true)

                // 记录日志：已设置媒体URL
                Hc.a_2.a.f()

                // 注册播放事件监听器
                val playerListener = PlayerEventListener(player, onComplete, ctr)
                player.n.a(playerListener)

                player.m0()
                player.j0(1, true)
                Hc.a_2.a.f()

                // 准备播放器
                player.X()
                Hc.a_2.a.f()

                // 开始播放
                player.m0()
                player.j0(1, true)

                // 更新当前播放器实例和URL
                ctr.player = player
                // The player and URL are stored only after playback has been requested, so a
                // failure earlier never records this URL as current.
                ctr.pendingId = url
            }
        } catch (e: Exception) {
            // 记录日志：播放失败并释放资源
            Hc.a_2.a.l()
            ctr.release()
        }
    }
}
