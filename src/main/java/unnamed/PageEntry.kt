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
}
