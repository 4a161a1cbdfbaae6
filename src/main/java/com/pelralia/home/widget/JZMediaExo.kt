/*
 * Adapts ExoPlayer to JZVideo's player interface. prepare builds a fresh player for the current
 * URL and attaches the shared SAVED_SURFACE if one exists. The Player.Listener callbacks turn
 * ExoPlayer state into jzvd's onPrepared, onCompletion, onError, seek-complete and buffer calls.
 * The texture view's first surface is what starts prepare.
 */
package com.pelralia.home.widget

import android.graphics.SurfaceTexture
import android.view.Surface
import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.video.VideoSize

/**
 * JZVideo 的播放内核，用 ExoPlayer 播放 jzDataSource 的当前地址。
 * 播放器在主线程创建和操作（ExoPlayer 自带播放线程），事件回给 jzvd。
 */
class JZMediaExo(jzvd: Jzvd) : JZMediaInterface(jzvd), Player.Listener {
    private var player: SimpleExoPlayer? = null
    /**
     * Set on the first STATE_READY after each prepare, so jzvd.onPrepared fires once and not again
     * after seeks or rebuffering.
     */
    private var prepared = false

    override fun prepare() {
        // Any previous player is released first, so only one instance sends events.
        release()
        prepared = false
        val exo = SimpleExoPlayer.Builder(jzvd.context).build()
        exo.addListener(this)
        // Looping repeats the single media item instead of reporting completion.
        exo.repeatMode = if (jzvd.jzDataSource.looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        exo.setMediaItem(MediaItem.fromUri(jzvd.jzDataSource.currentUrl.toString()))
        SAVED_SURFACE?.let { exo.setVideoSurface(Surface(it)) }
        exo.prepare()
        player = exo
    }

    override fun start() {
        player?.playWhenReady = true
    }

    override fun pause() {
        player?.playWhenReady = false
    }

    override fun isPlaying(): Boolean = player?.isPlaying ?: false

    override fun seekTo(time: Long) {
        player?.seekTo(time)
    }

    override fun release() {
        player?.let {
            it.removeListener(this)
            it.release()
            SAVED_SURFACE = null
        }
        player = null
    }

    override fun getCurrentPosition(): Long = player?.currentPosition ?: 0

    /**
     * ExoPlayer reports an unknown duration as a negative value, which becomes 0 here.
     */
    override fun getDuration(): Long = player?.duration?.takeIf { it > 0 } ?: 0

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        // The two channels are averaged, so 0.2 and 0.8 give 0.5.
        player?.volume = (leftVolume + rightVolume) / 2
    }

    override fun setSpeed(speed: Float) {
        player?.setPlaybackParameters(PlaybackParameters(speed))
    }

    override fun setSurface(surface: Surface?) {
        player?.setVideoSurface(surface)
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> if (!prepared) {
                prepared = true
                jzvd.onPrepared()
            }
            Player.STATE_ENDED -> jzvd.onCompletion()
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // The ExoPlaybackException type is sent as the extra code beside the fixed 1000.
        jzvd.onError(1000, error.type)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        jzvd.onVideoSizeChanged(videoSize.width, videoSize.height)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int
    ) {
        // Only seeks count as a completed seek; other discontinuities, such as loop restarts, are
        // ignored.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) jzvd.onSeekComplete()
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // Buffer progress is reported as a percentage whenever loading starts or stops.
        player?.let { jzvd.setBufferProgress(it.bufferedPercentage) }
    }

    // The texture view's surface: the first one starts preparing; a recreated view reuses it.
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface
            prepare()
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning false keeps the SurfaceTexture alive after its view goes away, so it can be
     * attached to a recreated view.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
