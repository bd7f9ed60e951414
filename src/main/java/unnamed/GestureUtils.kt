package unnamed

import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.panBy
import androidx.compose.ui.geometry.Offset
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
}
