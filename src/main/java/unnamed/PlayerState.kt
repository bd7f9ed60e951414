package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

/**
 * What a screen needs to lay out a player's picture (as media3-ui-compose PresentationState does):
 * [videoSize] is the picture size in pixels (pixel aspect applied; null while unknown), and
 * [coverVisible] stays true until the first frame of the current item is drawn, so a thumbnail can
 * cover the empty surface. It listens to [player] while it is remembered in a composition.
 */
class PlayerState(@JvmField val player: Player) : Player.Listener, RememberObserver {
    @JvmField
    val videoSize: MutableState<PackedSize?> = mutableStateOf(sizeOf(player.videoSize))

    @JvmField
    val coverVisible: MutableState<Boolean> = mutableStateOf(true)

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        this.videoSize.value = sizeOf(videoSize)
    }

    override fun onRenderedFirstFrame() {
        coverVisible.value = false
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // A new item, or the queue emptied, hides the surface until its first frame again.
        if (events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION) || events.contains(Player.EVENT_TIMELINE_CHANGED) && player.mediaItemCount == 0) {
            coverVisible.value = true
        }
    }

    override fun onRemembered() {
        player.addListener(this)
    }

    override fun onForgotten() {
        player.removeListener(this)
    }

    override fun onAbandoned() {
        player.removeListener(this)
    }

    private fun sizeOf(size: VideoSize): PackedSize? =
        if (size.width == 0 || size.height == 0) null
        else PackedSize.of(Size(size.width * size.pixelWidthHeightRatio, size.height.toFloat()).packedValue)
}
