package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction

class ActionRunner(
    val suspendAction: MutableInteractionSource,
    val input: PressInteraction.Press,
    completion: Continuation<Any?>?,
    val mode: Byte) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Set before emitting, so a resumption only rethrows a failure and never emits a second time.
     */
    var started: Boolean = false

    /**
     * This takes its arguments in a different order from the primary constructor and always builds
     * mode 0.
     */
    constructor(input: PressInteraction.Press, suspendAction: MutableInteractionSource, completion: Continuation<Any?>?) :
        this(suspendAction, input, completion, 0)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        val completion = p2 as Continuation<Any?>?
        return (create(completion, scope) as ActionRunner).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        // Each invocation gets a fresh copy with the same mode. The passed value is not kept.
        return when (mode.toInt()) {
            0 -> ActionRunner(input, suspendAction, completion)
            1 -> ActionRunner(suspendAction, input, completion, 1)
            else -> ActionRunner(suspendAction, input, completion, 2)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome: Any? = Unit
        when (mode.toInt()) {
            0 -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (started) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.getOrThrow()
                    // Mode 0 emits the release of the held press
                    val release = PressInteraction.Release(input)
                    this.started = true
                    // If emit suspends, this returns the suspended marker. The resumption then
                    // finishes with Unit.
                    if (suspend { suspendAction.emit(release) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) {
                        outcome = coroutineSuspended
                    }
                }
                return outcome
            }
            1 -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (started) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.getOrThrow()
                    this.started = true
                    // Modes 1 and 2 emit the input itself rather than a release.
                    if (suspend { suspendAction.emit(input) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) {
                        outcome = coroutineSuspended
                    }
                }
                return outcome
            }
            else -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (started) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.getOrThrow()
                    this.started = true
                    if (suspend { suspendAction.emit(input) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) {
                        outcome = coroutineSuspended
                    }
                }
                return outcome
            }
        }
    }
}
