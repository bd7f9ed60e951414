/*
 * Runs one fling with the given FlingBehavior from the stored starting value. It uses a frame
 * bound to the scrolling logic and the nested scroll scope, then writes the fling's returned value
 * into the float holder.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic

class ValueAnimationCoroutine(
    private val floatState: FloatHolder,
    private val animator: FlingBehavior,
    private val targetState: ScrollingLogic,
    private val delay: Float
) {
    suspend fun run(item: NestedScrollScope?, details: Any?) {
        val frame = AnimationFrame(2.toByte())
        frame.target = targetState
        frame.item = item
        val dst = floatState
        // The frame acts as the fling's scroll scope, with target and item set before the fling
        // starts.
        val result = with(animator) { frame.performFling(delay) }
        dst.value = (result as Number).toFloat()
    }
}
