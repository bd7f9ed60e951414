@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Status value held in a MutableState; OverscrollBlock 3 polls while [running] reads true. */
class BooleanState(val running: Boolean)

/**
 * The playback position shown while it is scrubbed or polled: [update] takes the newest position
 * in milliseconds (DispatchLambda 5 on each seek, OverscrollBlock 3 every 100 ms while running).
 */
class DragState {
    var position by mutableLongStateOf(0L)
        private set

    fun update(position: Long) {
        this.position = position
    }
}

/**
 * The project's copy of foundation ScrollingLogic, whose outer scroll scope and nested scroll scope
 * are private there: [scope] is the ScrollScope of the running scroll (OverscrollBlock 8 sets it
 * before the block runs), [target] scrolls through it along [orientation].
 */
class ScrollSession(private val orientation: Orientation) {
    lateinit var scope: ScrollScope

    internal val target: NestedScrollScope = object : NestedScrollScope {
        override fun scrollBy(offset: Offset, source: NestedScrollSource): Offset = performScroll(offset)

        override fun scrollByWithOverscroll(offset: Offset, source: NestedScrollSource): Offset =
            performScroll(offset)
    }

    /** The offset with its cross-axis part dropped. */
    fun singleAxisOffset(offset: Offset): Offset =
        if (orientation == Orientation.Horizontal) offset.copy(y = 0f) else offset.copy(x = 0f)

    private fun performScroll(offset: Offset): Offset {
        val horizontal = orientation == Orientation.Horizontal
        val consumed = scope.scrollBy(if (horizontal) offset.x else offset.y)
        return if (horizontal) Offset(consumed, 0f) else Offset(0f, consumed)
    }
}

/**
 * FlowCollector with captures [first] and [second]. Kind 3 (OverscrollBlock 7, the per-delta step
 * of foundation ScrollableNode.drag): each drag delta scrolls [first] (the session's nested scroll
 * scope) by its single-axis part, as user input, with overscroll.
 */
class TargetCollector(private val kind: Int) : FlowCollector<Any?> {
    internal lateinit var first: NestedScrollScope
    lateinit var second: ScrollSession

    override suspend fun emit(value: Any?) {
        val delta = (value as DragEvent.DragDelta).delta
        first.scrollByWithOverscroll(second.singleAxisOffset(delta), NestedScrollSource.UserInput)
    }
}

/** Something whose content is reloaded by [refresh] (OverscrollBlock 19 waits for it). */
interface Refresher {
    suspend fun refresh()
}

/** Callback that takes the key of the selected item (OverscrollBlock 19). */
fun interface SelectionCallback {
    fun accept(key: Any)
}

/** A selected item, known by its [key]. */
class SelectedItem(val key: Any)

/** Item information; [ready] once it is loaded (OverscrollBlock 20). */
class ItemInfo(val ready: Boolean)

/** Key of a value computed off the main thread; [load] computes the value it stands for. */
fun interface CacheKey {
    fun load(): Any?
}

/**
 * Suspend block over a [CacheKey], chosen by kind. Kind 8 (OverscrollBlock 22, run on
 * Dispatchers.Default): computes the value of the key.
 */
class CacheLoadTask(
    private val key: CacheKey,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = key.load()
}
