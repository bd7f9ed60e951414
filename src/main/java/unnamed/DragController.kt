package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Swipe-down dismiss state of the viewer (DragGestureContinuation, PhotoScheduler kind 4): the
 * height the drag is measured against, the vertical offset of the content and its alpha.
 */
class DragController(@JvmField var height: Float) {
    @JvmField val offset: Animatable<Float, AnimationVector1D> = Animatable(0f)
    @JvmField val alpha: Animatable<Float, AnimationVector1D> = Animatable(1f)
}
