package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * DisposableEffect bodies chosen by kind. 27: listens to [player]: ready turns true once the player
 * can play, onEnded runs when playback ends; the listener goes with the effect.
 */
class PlayerListenerLambda(val kind: Byte) : ResultMapper {
    lateinit var player: ExoPlayer
    lateinit var onEnded: State<Function0<Any?>>
    lateinit var ready: MutableState<Any?>

    override fun map(value: Any?): Any? {
        // value is the DisposableEffectScope
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) ready.value = true
                if (playbackState == Player.STATE_ENDED) onEnded.value.invoke()
            }
        }
        player.addListener(listener)
        return object : DisposableEffectResult {
            override fun dispose() {
                player.removeListener(listener)
            }
        }
    }
}
