package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Swipe-down dismiss state of the viewer (DragGestureContinuation, PhotoScheduler kind 4): the
 * height the drag is measured against, the vertical offset of the content and its alpha; [disabled]
 * makes DragGestureContinuation ignore gestures, [dragging] is set while it has taken a drag over.
 */
class DragController(@JvmField var height: Float) {
    @JvmField val offset: Animatable<Float, AnimationVector1D> = Animatable(0f)
    @JvmField val alpha: Animatable<Float, AnimationVector1D> = Animatable(1f)
    @JvmField val disabled: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val dragging: MutableState<Boolean> = mutableStateOf(false)
}
