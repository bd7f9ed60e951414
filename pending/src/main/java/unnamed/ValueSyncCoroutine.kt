package unnamed

class ValueSyncCoroutine(
    val animatedValue: AnimatedValue,
    val targetValue: Float,
    val useAnimation: Boolean,
    val target: AnimationTarget,
    val targetState: StateCell,
    completion: CoroutineContinuation?,
    val mode: Byte
) : SuspendLambdaBase(2, completion), BinaryFunction {

    /**
     * 0 means not started; 1 means resuming after setTo; 2 means resuming after animateTo.
     */
    var step: Byte = 0

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(completion as CoroutineContinuation, scope as ScopeHandle) as ValueSyncCoroutine).invokeSuspend(UnitValue.INSTANCE)

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation =
        ValueSyncCoroutine(animatedValue, targetValue, useAnimation, target, targetState, completion, if (this.mode.toInt() == 0) 0 else 1)

    override fun invokeSuspend(result: Any?): Any? {
        val a: Any? = UnitValue.INSTANCE
        when (step.toInt()) {
            0 -> {
                CoreUtils.throwOnFailure(result)
                // Already at the target: returns without writing targetState.
                if (ValueState.equal((animatedValue.state.value as ValueState).value, targetValue)) return a
                if (!useAnimation) {
                    val vw = ValueState.of(targetValue)
                    // The step is stored before the call, so a suspended run resumes in the 1/2
                    // branch.
                    step = 1
                    if (animatedValue.setTo(this, vw) == SuspendState.COROUTINE_SUSPENDED) return SuspendState.COROUTINE_SUSPENDED
                } else {
                    // Read before it is overwritten below, so animateTo sees the previous target.
                    val value = targetState.value as AnimationTarget
                    step = 2
                    if (AnimateUtils.animateTo(animatedValue, targetValue, value, target, this) == SuspendState.COROUTINE_SUSPENDED) return SuspendState.COROUTINE_SUSPENDED
                }
            }
            1, 2 -> CoreUtils.throwOnFailure(result)
            else -> {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Reached only after the value was set or the animation finished without throwing.
        targetState.value = target
        return a
    }
}
