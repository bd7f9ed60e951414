package unnamed


import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
class DismissAnimator(
    val anchorScope: AnimationScope,
    val lowerBound: FloatRect,
    val upperBound: FloatRect,
    val minOffset: Float,
    val maxOffset: Float,
    val threshold: Float,
    val friction: Float
) {
    /**
     * Starts at 0 and animateToTarget drives it to 1.
     */
    val animatable: Animatable = Animatable(0.0f)
    val valueState: MutableState<Any?> = mutableStateOf(null)

    // Animates the value to 1 over 350 ms.
    suspend fun animateToTarget() {
        val config = tween(350, easing = Defaults2.easing)
        animatable.animateTo(1.0f, config)
    }
}
