package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/**
 * LaunchedEffect block of the Photos grid (keys: rows, columns): brings the media id asked for in
 * targetState (e.g. the item the viewer showed last) into the middle of the grid, then clears the
 * request. The completion argument of the lowered form is unused.
 */
class ScrollEffect(
    private val rows: GridScrollState,
    private val grid: LazyGridState,
    private val columnCount: Int,
    private val itemSize: Float,
    private val targetState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { targetState.value as Long? }.filterNotNull().collect { id ->
            val index = rows.groups.positions[id] as Int?
            if (index != null) {
                val viewport = grid.layoutInfo.viewportSize.height
                grid.scrollToItem(index, -((viewport - itemSize) / 2f).toInt().coerceAtLeast(0))
            }
            targetState.value = null
        }
    }
}
