@file:JvmName("ItemViews")

package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** A header's title: a date in full, a month as "LLLL yyyy", anything else as its text. */
private fun title(data: Any?): String = when (data) {
    is LocalDate -> data.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
    is YearMonth -> data.format(DateTimeFormatter.ofPattern("LLLL yyyy"))
    else -> data?.toString() ?: ""
}

/** The title row of a header: the title (primary colour for the selected date) and select-all. */
@Composable
private fun titleRow(data: Any?, date: LocalDate?, selectAll: SelectAllState?, style: androidx.compose.ui.text.TextStyle) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            title(data),
            Modifier.weight(1f),
            color = if (data != null && data == date) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            style = style,
        )
        if (selectAll != null) {
            Checkbox(checked = selectAll.allSelected, onCheckedChange = { selectAll.onToggle?.invoke() })
        }
    }
}

/**
 * A header row of ItemListContent: its title, select-all when given, and the label (place names)
 * below when hasLabel.
 */
@Composable
fun renderHeader(data: Any?, date: LocalDate?, modifier: Modifier = Modifier, selectAll: SelectAllState?, label: String?, hasLabel: Boolean) {
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        titleRow(data, date, selectAll, MaterialTheme.typography.titleMedium)
        if (hasLabel && !label.isNullOrEmpty()) {
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** A subheader row of ItemListContent: its title and select-all when given. */
@Composable
fun renderSubheader(data: Any?, date: LocalDate?, modifier: Modifier = Modifier, selectAll: SelectAllState?) {
    Box(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        titleRow(data, date, selectAll, MaterialTheme.typography.titleSmall)
    }
}

/** The arguments of renderMediaItem (eleven: more than one changed int of a composable holds). */
private class MediaTile(
    val item: MediaItem,
    val config: ItemConfig?,
    val width: Int,
    val elevation: Float,
    val inactive: Boolean,
    val onClick: () -> Unit,
    val modifier: Modifier?,
    val selectionActive: Boolean,
    val selected: Boolean,
    val flag: Boolean,
    val onLongClick: (() -> Unit)?,
)

private val mediaTile: @Composable (MediaTile) -> Unit = { tile ->
    var modifier = combinedClickable((tile.modifier ?: Modifier).aspectRatio(1f), tile.onClick, tile.onLongClick ?: {})
    if (tile.elevation > 0f) modifier = modifier.shadow(tile.elevation.dp)
    if (tile.inactive) modifier = modifier.alpha(0.38f)
    if (tile.selected) modifier = modifier.border(3.dp, MaterialTheme.colorScheme.primary)
    Box(modifier) {
        mediaThumbnail(tile.item, BitmapMemoryCache.nearestSize(tile.width), Modifier.fillMaxSize(), ContentScale.Crop)
        if (tile.selectionActive) {
            Checkbox(checked = tile.selected, onCheckedChange = null, modifier = Modifier.align(Alignment.TopStart))
        }
    }
}

/**
 * A media row of ItemListContent: the item's square thumbnail at width px, tapped -> onClick, long
 * pressed -> onLongClick; raised by elevation dp, faded while inactive, a check box while a selection
 * is active and a primary border when selected. The config and flag are not drawn.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun renderMediaItem(
    item: MediaItem,
    config: ItemConfig?,
    width: Int,
    elevation: Float,
    inactive: Boolean,
    onClick: () -> Unit,
    modifier: Modifier?,
    selectionActive: Boolean,
    selected: Boolean,
    flag: Boolean,
    onLongClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
) {
    (mediaTile as Function3<MediaTile, Composer, Int, Unit>).invoke(
        MediaTile(item, config, width, elevation, inactive, onClick, modifier, selectionActive, selected, flag, onLongClick), composer, 0,
    )
}
