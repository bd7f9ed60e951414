/*
 * Holds the bounds, offsets, threshold and friction for a dismiss animation, together with a float
 * Animatable starting at 0 and a separate nullable state value.
 */
package unnamed


import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
class DismissAnimator(
    val anchorScope: AnimationScope<*, *>,
    val lowerBound: FloatRect,
    val upperBound: FloatRect,
    val minOffset: Float,
    val maxOffset: Float,
    val threshold: Float,
    val friction: Float
) {
    val animatable: Animatable<Float, AnimationVector1D> = Animatable(0.0f)
    val valueState: MutableState<Any?> = mutableStateOf(null)

    // Animates the value to 1 over 350 ms.
    suspend fun animateToTarget() {
        // FastOutSlowInEasing speeds up and then slows near 1. animateTo suspends until the
        // animation ends or is cancelled.
        val config = tween<Float>(350, easing = FastOutSlowInEasing)
        animatable.animateTo(1.0f, config)
    }
}
