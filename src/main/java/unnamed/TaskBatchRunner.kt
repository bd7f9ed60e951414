/*
 * Works as a pointer-input block and picks its work by stage byte. Stage 0 passes the pointer
 * scope and target to InputHandlers, and stage 1 handles each gesture with a target block. Any
 * other stage runs drag detection with callbacks that all capture the same target.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TaskBatchRunner(
    private val source: PointerInputScope,
    private val target: InputTarget,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val stage: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Callbacks go to detectDragGestures in its parameter order: drag start, drag end, drag
        // cancel, then drag.
        when (stage) {
            0.toByte() -> InputHandlers.handleInput(source, target)
            1.toByte() -> source.awaitEachGesture(TargetEventBlock(target, null))
            else -> source.detectDragGestures(
                StartCallback(0.toByte()).also { it.captured = target },
                DragEndCallback(0.toByte()).also { it.captured = target },
                DragEndCallback(1.toByte()).also { it.captured = target },
                LambdaGroup(29.toByte()).also { it.captured = target }
            )
        }
    }
}
