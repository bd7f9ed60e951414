package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Blocks launched by the viewer's dismiss drag (DragGestureContinuation); 19 is the one it builds.
 * Kind 19: a drag taken over ended short of dismissing (let go, or a second finger came down): the
 * content settles back to offset 0 and alpha 1 side by side, the drag is over, and the callback held
 * in [state] gets back the flag the take-over callback returned ([taken]).
 */
class CoroutineBlock(
    private val controller: DragController,
    private val taken: Ref.BooleanRef,
    private val state: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope {
            launch { controller.offset.animateTo(0f) }
            launch { controller.alpha.animateTo(1f) }
        }
        controller.dragging.value = false
        @Suppress("UNCHECKED_CAST")
        (state.value as Function1<Any?, Any?>).invoke(taken.element)
    }
}
