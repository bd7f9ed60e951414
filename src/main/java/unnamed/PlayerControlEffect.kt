package unnamed

import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * LaunchedEffect block of the slideshow player (key: the autoplay value): the player plays while
 * autoplay is on and pauses when it is turned off. Kind 26 is the only kind the code builds.
 */
class PlayerControlEffect(
    private val player: ExoPlayer,
    private val autoPlay: State<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        player.playWhenReady = GalleryComposables.readBoolean(autoPlay)
    }
}
