package unnamed

class ActionRunner(
    val suspendAction: SignalSource,
    val input: PressSignal,
    completion: Continuation?,
    val mode: Byte) : SuspendBlock(2, completion), SuspendFunction2 {

    /**
     * Set before emitting, so a resumption only rethrows a failure and never emits a second time.
     */
    var started: Boolean = false

    /**
     * This takes its arguments in a different order from the primary constructor and always builds
     * mode 0.
     */
    constructor(input: PressSignal, suspendAction: SignalSource, completion: Continuation?) :
        this(suspendAction, input, completion, 0)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as TaskScope?
        val completion = p2 as Continuation?
        return (create(completion, scope) as ActionRunner).invokeSuspend(UnitResult.INSTANCE)
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
        // Each invocation gets a fresh copy with the same mode. The passed value is not kept.
        return when (mode.toInt()) {
            0 -> ActionRunner(input, suspendAction, completion)
            1 -> ActionRunner(suspendAction, input, completion, 1)
            else -> ActionRunner(suspendAction, input, completion, 2)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = UnitResult.INSTANCE
        when (mode.toInt()) {
            0 -> {
                val coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Mode 0 emits the release of the held press
                    val release = ReleaseSignal(input)
                    this.started = true
                    // If emit suspends, this returns the suspended marker. The resumption then
                    // finishes with Unit.
                    if (suspendAction.emit(release, this) == coroutineSuspended) {
                        outcome = coroutineSuspended
                    }
                }
                return outcome
            }
            1 -> {
                val coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    this.started = true
                    // Modes 1 and 2 emit the input itself rather than a release.
                    if (suspendAction.emit(input, this) == coroutineSuspended) {
                        outcome = coroutineSuspended
                    }
                }
                return outcome
            }
            else -> {
                val coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    this.started = true
                    if (suspendAction.emit(input, this) == coroutineSuspended) {
                        outcome = coroutineSuspended
                    }
                }
                return outcome
            }
        }
    }
}
