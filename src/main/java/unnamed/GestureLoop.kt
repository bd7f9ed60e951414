// PagerState.upDownDifference is internal to foundation; the file-level suppression reaches it.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:JvmName("GestureLoop")

package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import kotlin.coroutines.Continuation

/**
 * One gesture of the pager's drag-direction detector (SuspendDispatchLambda kind 29, run by
 * awaitEachGesture): from the first down until every pointer is up, watching in the Initial pass
 * without consuming, then stores how far the first pointer moved in [state].upDownDifference
 * (reset to zero at the down). A factory, because a block on the restricted AwaitPointerEventScope
 * can only be a lambda; the completion argument of the lowered form is unused.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun GestureLoop(state: PagerState, completion: Continuation<Any?>?): suspend AwaitPointerEventScope.() -> Unit = {
    val downEvent = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    var upEventOrCancellation: PointerInputChange? = null
    state.upDownDifference = Offset.Zero
    while (upEventOrCancellation == null) {
        val event = awaitPointerEvent(pass = PointerEventPass.Initial)
        // Ends once all pointers are up; the first change gives the end position.
        if (event.changes.all { it.changedToUp() }) {
            upEventOrCancellation = event.changes[0]
        }
    }
    state.upDownDifference = upEventOrCancellation.position - downEvent.position
}
