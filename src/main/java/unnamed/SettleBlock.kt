package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The settle of the crop view after a corner resize (GestureSnapContinuation), launched on the
 * view's scope: kind 3 runs [progress] from 0 to 1 with [spec] (the view moves from the saved
 * transform in [saved] to the new crop) and then drops the saved transform, which is spent.
 */
class SettleBlock(
    @JvmField val progress: Animatable<Float, AnimationVector1D>,
    @JvmField val spec: FiniteAnimationSpec<Float>,
    @JvmField val saved: MutableState<Any?>,
    completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (create(p2 as Continuation<Any?>, p1) as SettleBlock).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> =
        SettleBlock(progress, spec, saved, completion, kind)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label == 0) {
            result.getOrThrow()
            label = 1
            val step = suspend {
                progress.snapTo(0f)
                progress.animateTo(1f, spec)
            }
            if (step.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
        } else {
            result.getOrThrow()
        }
        saved.value = null
        return Unit
    }
}
