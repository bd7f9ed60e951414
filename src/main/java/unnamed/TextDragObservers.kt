package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

/** TaskBatchRunner stage 0: drags that start after a long press go to the target. */
object InputHandlers {
    @JvmStatic
    suspend fun handleInput(scope: PointerInputScope, target: InputTarget) {
        scope.detectDragGesturesAfterLongPress(
            onDragStart = { target.onStart(it.packedValue) },
            onDragEnd = { target.onStop() },
            onDragCancel = { target.onCancel() },
            onDrag = { _, dragAmount -> target.onDrag(dragAmount.packedValue) },
        )
    }
}

/**
 * One gesture of TaskBatchRunner stage 1 (run by awaitEachGesture): the first down goes to
 * onDown, and onUp follows once that pointer is no longer pressed.
 */
class TargetEventBlock(
    private val target: InputTarget,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (AwaitPointerEventScope) -> Unit {
    // AwaitPointerEventScope restricts suspension to its own receiver, so the body is a lambda
    // with that receiver.
    private val gesture: suspend AwaitPointerEventScope.() -> Unit = {
        val down = awaitFirstDown()
        target.onDown(down.position.packedValue)
        do {
            val event = awaitPointerEvent(PointerEventPass.Initial)
        } while (event.changes.any { it.id == down.id && it.pressed })
        target.onUp()
    }

    override suspend fun invoke(scope: AwaitPointerEventScope) = gesture(scope)
}

/** onDragStart of TaskBatchRunner stage 2 (kind 0): the start point goes to [captured]. */
class StartCallback(private val kind: Byte) : (Offset) -> Unit {
    @JvmField var captured: InputTarget? = null

    override fun invoke(startPoint: Offset) {
        captured!!.onStart(startPoint.packedValue)
    }
}

/** TaskBatchRunner stage 2 drag end: kind 0 (onDragEnd) stops [captured], kind 1 (onDragCancel) cancels it. */
class DragEndCallback(private val kind: Byte) : () -> Unit {
    @JvmField var captured: InputTarget? = null

    override fun invoke() {
        if (kind.toInt() == 0) captured!!.onStop() else captured!!.onCancel()
    }
}

/** onDrag of TaskBatchRunner stage 2 (kind 29): the drag delta goes to [captured]. */
class LambdaGroup(private val kind: Byte) : (PointerInputChange, Offset) -> Unit {
    @JvmField var captured: InputTarget? = null

    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        captured!!.onDrag(dragAmount.packedValue)
    }
}
