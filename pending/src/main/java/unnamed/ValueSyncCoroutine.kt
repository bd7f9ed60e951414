package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ValueSyncCoroutine(
    val animatedValue: AnimatedValue,
    val targetValue: Float,
    val useAnimation: Boolean,
    val target: AnimationTarget,
    val targetState: StateCell,
    completion: Continuation<Any?>?,
    val mode: Byte
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 means not started; 1 means resuming after setTo; 2 means resuming after animateTo.
     */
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
                // Already at the target: returns without writing targetState.
                if (ValueState.equal((animatedValue.state.value as ValueState).value, targetValue)) return a
                if (!useAnimation) {
                    val vw = ValueState.of(targetValue)
                    // The step is stored before the call, so a suspended run resumes in the 1/2
                    // branch.
                    step = 1
                    if (animatedValue.setTo(this, vw) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    // Read before it is overwritten below, so animateTo sees the previous target.
                    val value = targetState.value as AnimationTarget
                    step = 2
                    if (AnimateUtils.animateTo(animatedValue, targetValue, value, target, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            1, 2 -> result.getOrThrow()
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Reached only after the value was set or the animation finished without throwing.
        targetState.value = target
        return a
    }
}
