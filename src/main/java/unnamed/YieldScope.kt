package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The receiver of a sequence block (BitSetScanCoroutine): the sequence's own builder.
 */
typealias YieldScope = SequenceScope<Any?>

/**
 * Yields [value] to the sequence from a hand-written block whose frame is [continuation]; returns
 * COROUTINE_SUSPENDED once the sequence holds the value.
 */
fun YieldScope.yieldValue(continuation: Continuation<Any?>, value: Any?): Any? {
    val step: suspend YieldScope.() -> Any? = { yield(value) }
    return step.startCoroutineUninterceptedOrReturn(this, continuation)
}
