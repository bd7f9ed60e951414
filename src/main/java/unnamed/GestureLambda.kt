package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One gesture on the Photos grid (the block GestureInputHandler runs for each gesture):
 * - a press in the fast-scroller strip at the right edge (three touch slops wide), while the grid
 *   offers the scroller (scrollerState), drags the scroller: sheetState gets the finger's fraction of
 *   the grid height (SheetTarget) and activeState true until the finger lifts; then both reset and
 *   the last jump (jumpState) is cleared;
 * - else a long press on a tile starts drag-selection: rangeState gets the (first, current) tile rows
 *   (Pair of Int) as the finger moves over tiles (tileState's lookup); it keeps the last range when
 *   the finger lifts.
 * columnsState, layoutState and scope are the grid's column count, layout estimate and scope, kept
 * for the gesture. The completion argument of the lowered form is unused.
 */
class GestureLambda(
    private val sheetState: MutableState<Any?>,
    private val rangeState: MutableState<Any?>,
    private val columnsState: State<Any?>,
    private val tileState: State<Any?>,
    private val scope: CoroutineScope,
    private val touchSlop: GestureConfig,
    private val height: Float,
    private val scrollerState: State<Any?>,
    private val layoutState: State<Any?>,
    private val jumpState: MutableState<Any?>,
    private val activeState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : Function2<Any?, Any?, Any?> {

    private val gesture: suspend AwaitPointerEventScope.() -> Unit = {
        val down = awaitFirstDown(requireUnconsumed = false)
        if (scrollerState.value == true && down.position.x >= size.width - 3f * touchSlop.touchSlop) {
            down.consume()
            activeState.value = true
            sheetState.value = SheetTarget(fractionOf(down.position))
            while (true) {
                val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                if (!change.pressed) break
                change.consume()
                sheetState.value = SheetTarget(fractionOf(change.position))
            }
            sheetState.value = null
            activeState.value = false
            jumpState.value = null
        } else {
            val press = awaitLongPressOrCancellation(down.id)
            val first = press?.let { tileRow(it.position) }
            if (press != null && first != null) {
                press.consume()
                rangeState.value = Pair(first, first)
                while (true) {
                    val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                    if (!change.pressed) break
                    if (change.positionChange() != Offset.Zero) change.consume()
                    val row = tileRow(change.position)
                    if (row != null) rangeState.value = Pair(first, row)
                }
            }
        }
    }

    private fun AwaitPointerEventScope.fractionOf(position: Offset): Float {
        val extent = if (height > 0f) height else size.height.toFloat()
        return if (extent > 0f) (position.y / extent).coerceIn(0f, 1f) else 0f
    }

    /** The grid row (tile key) of the tile under position, if any. */
    @Suppress("UNCHECKED_CAST")
    private fun tileRow(position: Offset): Int? {
        val lookup = tileState.value as Function1<Any?, Any?>? ?: return null
        val hit = lookup.invoke(position) as Pair<*, *>? ?: return null
        return (hit.first as String).toIntOrNull()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = (gesture as Function2<Any?, Any?, Any?>).invoke(p1, p2)
}
