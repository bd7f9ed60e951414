package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlin.math.roundToInt

/**
 * The content of the Photos grid (LazyVerticalGrid content): one grid item per timeline row of
 * scrollState.groups, so a grid index is a row index. Day and month headers span the grid: the
 * day's title (labelMap's name for the date, else the date in full, in the primary colour for
 * selectedDate) with its place names (labels) below; a header with place names is largeSize tall,
 * else smallSize, with sideGap at the sides. Tiles are keyed by their row number (the drag-select
 * lookup reads it), square Pixels.mediaThumbnail crops: a tap opens the item (gridState) or, in
 * selection mode, toggles it; a long press toggles it. While isLoading a spinner closes the grid.
 * The remaining fields are the screen's inputs kept with the content.
 */
class GridItemsContent : ResultMapper {
    @JvmField var topContent: ResultMapper? = null
    @JvmField var scrollState: GridScrollState? = null
    @JvmField var labelMap: Map<*, *>? = null
    @JvmField var isExpanded: Boolean = false
    @JvmField var layoutInfo: SelectionState? = null
    @JvmField var labels: Map<*, *>? = null
    @JvmField var selectedDate: LocalDate? = null
    @JvmField var isLoading: Boolean = false
    @JvmField var itemsById: Map<*, *>? = null
    @JvmField var itemSize: Float = 0f
    @JvmField var gridMode: GridLayoutMode? = null
    @JvmField var bottomContent: ResultMapper? = null
    @JvmField var headerContent: ResultMapper? = null
    @JvmField var gridState: GridStateHolder? = null
    @JvmField var itemCache: Map<*, *>? = null
    @JvmField var sideGap: Float = 0f
    @JvmField var sideContent: ResultMapper? = null
    @JvmField var actions: LazyGridState? = null
    @JvmField var footerContent: ResultMapper? = null
    @JvmField var largeSize: MutableIntState? = null
    @JvmField var smallSize: MutableIntState? = null
    @JvmField var titleState: MutableState<Any?>? = null
    @JvmField var subtitleState: MutableState<Any?>? = null

    override fun map(input: Any?): Any? {
        val scope = input as LazyGridScope
        val rows = scrollState?.groups?.rows ?: emptyList<Any?>()
        scope.items(
            count = rows.size,
            key = { index -> if (rows[index] is ItemEntry) index.toString() else "header:$index" },
            span = { index -> GridItemSpan(if (rows[index] is ItemEntry) 1 else maxLineSpan) },
            contentType = { index -> if (rows[index] is ItemEntry) 1 else 0 }
        ) { index ->
            when (val row = rows[index]) {
                is ItemEntry -> tile(row.item)
                is DayHeader -> header(row.date, row.date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)))
                is MonthHeader -> header(row.month.atDay(1), row.month.format(DateTimeFormatter.ofPattern("LLLL yyyy")))
            }
        }
        if (isLoading) {
            scope.item(key = "loading", span = { GridItemSpan(maxLineSpan) }) {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
        }
        return Unit
    }

    @Composable
    private fun header(date: LocalDate?, fallback: String) {
        val places = labels?.get(date) as String?
        val heightPx = (if (places.isNullOrEmpty()) smallSize else largeSize)?.intValue ?: 0
        val height = with(LocalDensity.current) { heightPx.toDp() }
        Column(Modifier.fillMaxWidth().height(height).padding(horizontal = sideGap.dp), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
            Text(
                labelMap?.get(date) as String? ?: fallback,
                color = if (date != null && date == selectedDate) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )
            if (!places.isNullOrEmpty()) {
                Text(places, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    @Composable
    private fun tile(item: MediaItem) {
        val selection = layoutInfo!!
        val selected = selection.isSelected(item.id)
        val toggle = { if (!selection.selectedIds.remove(item.id)) selection.selectedIds.add(item.id) }
        var modifier = combinedClickable(Modifier.aspectRatio(1f), {
            if (selection.isActive()) toggle() else gridState?.onOpen?.invoke(item)
        }, { toggle() })
        if (selected) modifier = modifier.border(3.dp, MaterialTheme.colorScheme.primary)
        Box(modifier) {
            mediaThumbnail(item, BitmapMemoryCache.nearestSize(itemSize.roundToInt()), Modifier.fillMaxSize(), ContentScale.Crop)
        }
    }
}
