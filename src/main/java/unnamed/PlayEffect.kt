package unnamed

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** LaunchedEffect body of the video player: sound on or off, and playing once the player is ready. */
class PlayEffect(
    private val player: ExoPlayer,
    private val muted: Boolean,
    private val playing: Boolean,
    private val ready: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        player.volume = if (muted) 0.0f else 1.0f
        player.playWhenReady = playing && ready.value == true
    }
}
