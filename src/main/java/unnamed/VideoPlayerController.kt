package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the viewer reads of its player: the media id loaded ([mediaId], null before any),
 * [isPlaying], [isEnded] (played to the end), [playWhenReady], and [firstFrame], the uptime of the
 * first rendered frame of the loaded item (null until it is drawn). [playRequested]: play was asked
 * for and the item has not ended (while it buffers too), so the controls offer pause.
 */
data class PlaybackState(
    @JvmField val mediaId: Long? = null,
    @JvmField val isPlaying: Boolean = false,
    @JvmField val isEnded: Boolean = false,
    @JvmField val playWhenReady: Boolean = false,
    @JvmField val firstFrame: Long? = null,
) {
    val playRequested: Boolean get() = playWhenReady && !isEnded
}

/**
 * The viewer's video player: one ExoPlayer (made on first use) that plays the current page's
 * video, with its [state] as a StateFlow for the composition.
 */
class VideoPlayerController(context: Context) {
    private val appContext: Context = context.applicationContext
    private val mutableState = MutableStateFlow(PlaybackState())

    @JvmField
    val state: StateFlow<PlaybackState> = mutableState

    private var exoPlayer: ExoPlayer? = null

    /** The ExoPlayer, built on first use. */
    val player: ExoPlayer
        get() = exoPlayer ?: ExoPlayer.Builder(appContext).build().also {
            it.addListener(listener)
            exoPlayer = it
        }

    private val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            mutableState.value = mutableState.value.copy(isPlaying = isPlaying)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            mutableState.value = mutableState.value.copy(isEnded = playbackState == Player.STATE_ENDED)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            mutableState.value = mutableState.value.copy(playWhenReady = playWhenReady)
        }

        override fun onRenderedFirstFrame() {
            mutableState.value = mutableState.value.copy(firstFrame = SystemClock.uptimeMillis())
        }
    }

    /** Loads the item's video and starts it; the state now belongs to its id. */
    fun load(item: MediaItem) {
        val player = player
        mutableState.value = PlaybackState(mediaId = item.id, playWhenReady = true)
        player.setMediaItem(androidx.media3.common.MediaItem.fromUri(item.contentUri()))
        player.prepare()
        player.playWhenReady = true
    }

    fun play() {
        val player = player
        if (player.playbackState == Player.STATE_ENDED) player.seekTo(0L)
        player.play()
    }

    fun pause() {
        exoPlayer?.pause()
    }

    fun togglePlayPause() {
        if (mutableState.value.playRequested) pause() else play()
    }

    fun seekTo(positionMs: Long) {
        exoPlayer?.seekTo(positionMs)
    }

    /** Stops playback and forgets the loaded item (an image page is shown). */
    fun stop() {
        exoPlayer?.let {
            it.stop()
            it.clearMediaItems()
        }
        mutableState.value = PlaybackState()
    }

    fun release() {
        exoPlayer?.let {
            it.removeListener(listener)
            it.release()
        }
        exoPlayer = null
        mutableState.value = PlaybackState()
    }
}
