package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** ResultRunner's trim-history steps through Checks.update: redo, undo, reset, and no history. */
class TrimHistoryStepsTest {
    private val first = TrimRange(0L, 4_000L, 10_000L)
    private val second = TrimRange(2_000L, 6_000L, 10_000L)

    private fun step(kind: Int, history: EditHistory?, state: MutableState<Any?>, scrub: DragState) =
        ResultRunner(kind.toByte()).apply {
            frameState = state
            graphState = history
            pending = scrub
        }.invoke()

    @Test
    fun undoRedoAndResetMoveTheRangeAndTheScrubPosition() {
        val history = EditHistory(first).push(second)
        val state = mutableStateOf<Any?>(history)
        val scrub = DragState()

        step(1, history, state, scrub)
        val undone = state.value as EditHistory
        assertEquals(first, undone.current)
        assertEquals(listOf(second), undone.redoStack)
        assertEquals(0L, scrub.position)

        step(0, undone, state, scrub)
        assertEquals(second, (state.value as EditHistory).current)
        assertEquals(2_000L, scrub.position)

        // Reset: the whole video replaces the current range; the stacks stay.
        step(2, state.value as EditHistory, state, scrub)
        val reset = state.value as EditHistory
        assertEquals(TrimRange(0L, 10_000L, 10_000L), reset.current)
        assertEquals(listOf(first), reset.undoStack)
        assertEquals(0L, scrub.position)
    }

    @Test
    fun undoWithNothingToUndoKeepsTheHistoryAndNoHistoryDoesNothing() {
        val history = EditHistory(second)
        val state = mutableStateOf<Any?>(history)
        val scrub = DragState()
        step(1, history, state, scrub)
        assertSame(history, state.value)
        assertEquals(2_000L, scrub.position)

        val untouched = mutableStateOf<Any?>("unset")
        step(0, null, untouched, scrub)
        assertEquals("unset", untouched.value)
    }
}
