package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * One page the slideshow has shown (the page stack): the media id, its position in the run, and how
 * far its display time has gone (0 to 1; the wait before the next page is the part not covered).
 */
class PageEntry(@JvmField val id: Long, @JvmField val index: Int) {
    @JvmField
    val progress: Animatable<Float, AnimationVector1D> = Animatable(0f)

    /** Opacity of the page: it fades in over the page below when it arrives (0 to 1). */
    @JvmField
    val alpha: Animatable<Float, AnimationVector1D> = Animatable(0f)

    /** The transition the page runs with, taken when it arrives. */
    @JvmField
    var effect: TransitionType = TransitionType.CROSSFADE

    /** Whether the page has come in fully (its fade-in has ended); SlideshowState.getReadyPage. */
    fun isReady(): Boolean = alpha.value >= 1f
}
