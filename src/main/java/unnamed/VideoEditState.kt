package unnamed

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

/**
 * The video editor's history (VideoDetailScreen): [range] the trim range now, [firstItems] the
 * ranges undo goes back to (newest last), [secondItems] those redo brings back (newest last).
 */
class EditState(
    @JvmField val firstItems: List<LoopRange>,
    @JvmField val secondItems: List<LoopRange>,
    @JvmField val range: LoopRange?,
)

/** The frame the video editor's "Save this frame" writes: the one at [positionMs] of the video. */
data class FrameCapture(@JvmField val positionMs: Long)

/**
 * The video editor's playback: the loop inside the trim range (GalleryTaskCoroutine2 kind 14 runs
 * while [looping] is true over [loopRange]), the position it publishes to [positionState], held back
 * while [scrub] says the trim bar is dragged (the dragged position is [scrubPosition] meanwhile).
 */
class PlaybackController(
    @JvmField val player: Player,
    @JvmField val scrub: ScrubState,
    @JvmField val loopRange: MutableState<Any?>,
    @JvmField val looping: MutableState<Any?>,
    @JvmField val positionState: PositionState,
    @JvmField val scrubPosition: MutableState<Any?>,
) {
    /** The position the trim bar shows: the dragged one while scrubbing, else the player's. */
    fun position(): Long = (scrubPosition.value as Long?) ?: positionState.value

    /** Moves to [range]'s start (a new range after undo, redo or reset) and shows it. */
    fun moveTo(range: LoopRange?) {
        loopRange.value = range
        if (range != null) {
            player.seekTo(range.start)
            positionState.update(range.start)
        }
    }

    /** The drag on the trim bar is over: playback goes on from the range's start. */
    fun finishScrub() {
        scrubPosition.value = null
        moveTo(loopRange.value as LoopRange?)
    }
}
