/*
 * Animates from 1 to targetSize, scaling spec about pivot by each frame's ratio to the previous
 * value.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AlphaAnimator(
    private val targetSize: Float,
    private val spec: Projection,
    private val pivot: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val animatable = Animatable(1.0F)
        var previous = 1.0F
        animatable.animateTo(targetSize) {
            // Frames 1.5 then 2 give 1.5 and about 1.33, multiplying to 2.
            spec.scaleBy(value / previous, pivot)
            previous = value
        }
    }
}
