package unnamed

import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.panBy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object GestureUtils {
    /**
     * Pans [state] by the offset packed in [packedOffset] (x in the high half, y in the low half),
     * for a hand-written coroutine whose frame is [continuation]; returns COROUTINE_SUSPENDED while
     * the pan runs.
     */
    @JvmStatic
    fun dispatchOffset(state: TransformableState, packedOffset: Long, continuation: Continuation<Any?>): Any? =
        suspend { state.panBy(Offset(packedOffset)) }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * The first down of a gesture, consumed or not (awaitFirstDown(requireUnconsumed = false)), for
     * a hand-written coroutine whose frame is [continuation]: the PointerInputChange, or
     * COROUTINE_SUSPENDED while it waits.
     */
    @JvmStatic
    fun awaitFirstDown(scope: AwaitPointerEventScope, continuation: Continuation<Any?>): Any? {
        val block: suspend AwaitPointerEventScope.() -> Any? = { awaitFirstDown(requireUnconsumed = false) }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    /**
     * The next pointer event in [pass] for a hand-written coroutine whose frame is [continuation]:
     * the PointerEvent, or COROUTINE_SUSPENDED while it waits.
     */
    @JvmStatic
    fun awaitPointerEvent(scope: AwaitPointerEventScope, pass: PointerEventPass, continuation: Continuation<Any?>): Any? {
        val block: suspend AwaitPointerEventScope.() -> Any? = { awaitPointerEvent(pass) }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }
}
