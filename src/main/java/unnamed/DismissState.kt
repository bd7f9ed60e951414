package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * State of the viewer's swipe-down dismiss: the vertical drag [offset] of the content and its
 * [alpha], [dismissing] while a dismiss gesture is under way (the controls stay hidden), and
 * [dismissed] once the dismiss was accepted (further releases are ignored).
 */
class DismissState {
    @JvmField val offset: Animatable<Float, AnimationVector1D> = Animatable(0f)
    @JvmField val alpha: Animatable<Float, AnimationVector1D> = Animatable(1f)
    @JvmField val dismissing: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val dismissed: MutableState<Boolean> = mutableStateOf(false)

    /** Height of the dragged content in px (set by the dismiss gesture); 0 while unknown. */
    @JvmField var height: Float = 0f

    /** How far the dismiss drag has gone: 0 at rest, 1 at half the content height or more. */
    fun progress(): Float = if (height <= 0f) 0f else (kotlin.math.abs(offset.value) / (height / 2f)).coerceIn(0f, 1f)
}
