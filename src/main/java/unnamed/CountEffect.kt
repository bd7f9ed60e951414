package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/**
 * LaunchedEffect block of the Photos grid's fast scroller (keys: last jump, rows, columns): while the
 * scroller is dragged (sheetState holds a SheetTarget), scrolls the grid to the row at that fraction
 * of the estimated layout (LayoutMetricsFunction) and records the row in countState. The completion
 * argument of the lowered form is unused.
 */
class CountEffect(
    private val mode: GridLayoutMode,
    private val rows: GridScrollState,
    private val columnCount: Int,
    private val grid: LazyGridState,
    private val countState: MutableState<Any?>,
    private val layoutMap: HashMap<Any?, Any?>,
    private val sheetState: MutableState<Any?>,
    private val listState: GridScrollState,
    private val groups: DateGroups,
    private val width: Int,
    private val density: Density,
    private val leadingSize: Int,
    private val scale: Float,
    private val smallSize: MutableIntState,
    private val largeSize: MutableIntState,
    private val photoMap: State<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { sheetState.value as SheetTarget? }.filterNotNull().collect { target ->
            val offsets = LayoutMetricsFunction.rowOffsets(layoutMap, groups, photoMap.value as Map<*, *>?, width, leadingSize,
                smallSize.intValue, largeSize.intValue)
            if (offsets.size > 1) {
                val row = LayoutMetricsFunction.rowAt(offsets, target.fraction.coerceIn(0f, 1f) * offsets[offsets.size - 1])
                val info = CountInfo(row, LayoutMetricsFunction.dateOf(groups.rows, row))
                if (row < grid.layoutInfo.totalItemsCount) grid.scrollToItem(row)
                if (countState.value != info) countState.value = info
            }
        }
    }
}
