/*
 * Brings an Animatable Dp to targetValue, either by snapping or by animating elevation from the
 * interaction held in targetState toward target. Afterwards it stores target into targetState.
 * step holds the state: 0 on the first run, 1 while a snap is pending and 2 while an animation is
 * pending. Resuming at step 1 or 2 rethrows any failure and then writes targetState. If the
 * animatable already targets targetValue, it returns at once without touching targetState.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material3.internal.animateElevation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ValueSyncCoroutine(
    val animatedValue: Animatable<Dp, AnimationVector1D>,
    val targetValue: Float,
    val useAnimation: Boolean,
    val target: Interaction?,
    val targetState: MutableState<Interaction?>,
    completion: Continuation<Any?>?,
    val mode: Byte
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    var step: Byte = 0

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(completion as Continuation<Any?>, scope as CoroutineScope) as ValueSyncCoroutine).invokeSuspend(Result.success(Unit))

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        ValueSyncCoroutine(animatedValue, targetValue, useAnimation, target, targetState, completion, if (this.mode.toInt() == 0) 0 else 1)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val a: Any? = Unit
        when (step.toInt()) {
            0 -> {
                result.getOrThrow()
                // The float comparison is exact. When it matches, the early return skips the write
                // at the end, so targetState keeps its previous interaction.
                if (animatedValue.targetValue.value == targetValue) return a
                if (!useAnimation) {
                    val vw = Dp(targetValue)
                    step = 1
                    if (suspend { animatedValue.snapTo(vw) }.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    // The previous interaction is read before the write at the end replaces it, so
                    // the animation starts from the old interaction and moves toward target.
                    val value = targetState.value
                    step = 2
                    if (suspend { animatedValue.animateElevation(Dp(targetValue), value, target) }.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            // If the snap or animation failed or was cancelled, getOrThrow rethrows here, and
            // targetState is left unchanged.
            1, 2 -> result.getOrThrow()
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Reached only after a snap or animation has finished without error.
        targetState.value = target
        return a
    }
}
