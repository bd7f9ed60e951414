package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset

/**
 * A running zoom between gallery pages as FrameOffsetUpdater reads it: the item [key] it zooms
 * to, that item's [offset] and [scale] on screen, and the [progress] animated from 0 to 1.
 */
interface ZoomTransition {
    val progress: Animatable<Float, AnimationVector1D>
    val key: Any
    val offset: Offset
    val scale: Float
}
