package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * LaunchedEffect block of the Photos grid's floating date label (key: the label): follows the date
 * of the top row (dateState) while the grid scrolls, shows the label, and hides it a moment after
 * scrolling stops. The label sits largeGap below the top at the start of the grid, else smallGap,
 * and never lower than height allows. The completion argument of the lowered form is unused.
 */
class TitleEffect(
    private val largeGap: Float,
    private val smallGap: Float,
    private val height: Float,
    private val grid: LazyGridState,
    private val titleState: MutableState<Any?>,
    private val dateState: State<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { Pair(grid.isScrollInProgress, dateState.value as LocalDate?) }.collectLatest { (scrolling, date) ->
            val offset = (if (grid.firstVisibleItemIndex == 0) largeGap else smallGap).coerceAtMost((height - largeGap).coerceAtLeast(0f))
            if (scrolling && date != null) {
                titleState.value = TitleInfo(date, true, offset)
            } else {
                delay(1500L)
                val shown = titleState.value as TitleInfo?
                if (shown != null && shown.visible) titleState.value = TitleInfo(shown.date, false, shown.offset)
            }
        }
    }
}
