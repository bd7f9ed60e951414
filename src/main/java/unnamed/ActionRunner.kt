/*
 * Emits one press-interaction event into a MutableInteractionSource as a resumable suspend body.
 * Mode 0 emits a Release built from the held press, and every other mode emits the press itself.
 * invoke builds a fresh instance through create and runs invokeSuspend once. If the emit suspends,
 * the coroutine runtime calls invokeSuspend again later, and the started flag routes that second
 * call to the finishing branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.PressInteraction.Press
import androidx.compose.foundation.interaction.PressInteraction.Release

/**
 * mode picks which event is emitted, and create passes it on unchanged to every new instance.
 */
class ActionRunner(
    val suspendAction: MutableInteractionSource,
    val input: Press,
    completion: Continuation<Any?>?,
    val mode: Byte) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Set to true just before the emit starts, so a later resumption only checks the result and
     * returns Unit instead of emitting again.
     */
    var started: Boolean = false

    /**
     * Swaps the argument order and fixes mode at 0.
     */
    constructor(input: PressInteraction.Press, suspendAction: MutableInteractionSource, completion: Continuation<Any?>?) :
        this(suspendAction, input, completion, 0)

    /**
     * The scope argument goes to create, which does not keep it, because the body only needs the
     * interaction source and the press.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        val completion = p2 as Continuation<Any?>?
        return (create(completion, scope) as ActionRunner).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each invoke gets an instance with started still false. For example, create on a mode-1
     * instance yields a new mode-1 instance.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return when (mode.toInt()) {
            0 -> ActionRunner(input, suspendAction, completion)
            1 -> ActionRunner(suspendAction, input, completion, 1)
            else -> ActionRunner(suspendAction, input, completion, 2)
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED when the emit suspends, so the caller waits. Otherwise it
     * returns Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome: Any? = kotlin.Unit
        when (mode.toInt()) {
            0 -> {
                val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Mode 0 emits the release of the held press
                    val release = Release(input)
                    // This must happen before the emit starts, because a resumption can arrive
                    // before control returns here.
                    this.started = true
                    // Runs the emit with this object as its continuation. If the emit finishes
                    // without suspending, outcome stays Unit and the body ends at once.
                    if (suspend { suspendAction.emit(release) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) {
                        outcome = coroutineSuspended
                    }
                }
                return outcome
            }
            // Mode 1 and the remaining branch perform the same steps and both emit the original
            // press.
            1 -> {
                val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    this.started = true
                    if (suspend { suspendAction.emit(input) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) {
                        outcome = coroutineSuspended
                    }
                }
                return outcome
            }
            else -> {
                val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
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
