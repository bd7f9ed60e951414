@file:JvmName("InfoRows")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sh.hnet.gallery.R

/**
 * The MIME types whose EXIF date the info panel's edit can rewrite in place (the formats
 * ExifInterface saves).
 */
@JvmField
val EDITABLE_MIME_TYPES: Set<String> = setOf("image/jpeg", "image/png", "image/webp")

/** The trailing mark of a row that opens something (a row with a click action). */
@JvmField
val DEFAULT_ACTION: @Composable () -> Unit = {
    Text("›", style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/**
 * One info panel row, the index-th of count: the icon, the title and the lines under it, then the
 * edit content and the location content when given. The rows form one group, rounded at its top
 * and bottom; a row with a click action is clickable.
 */
@Composable
fun row(index: Int, count: Int, row: InfoRow, edit: (@Composable () -> Unit)?, location: (@Composable () -> Unit)?) {
    val top = if (index == 0) 16.dp else 4.dp
    val bottom = if (index == count - 1) 16.dp else 4.dp
    val onClick = row.onClick
    Surface(
        modifier = Modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable { onClick.invoke() } else Modifier),
        shape = RoundedCornerShape(top, top, bottom, bottom),
        color = MaterialTheme.colorScheme.surfaceContainer,
    ) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(row.icon), contentDescription = null, modifier = Modifier.size(24.dp))
            Column(Modifier.weight(1f).padding(start = 16.dp)) {
                Text(row.title, style = MaterialTheme.typography.bodyLarge)
                for (line in row.lines) {
                    Text(line.toString(), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            edit?.invoke()
            location?.invoke()
        }
    }
}

/** The date row's edit content (ActionLambda 6): opens the date edit through [open]. */
@Composable
fun editButton(open: MutableState<Boolean>) {
    TextButton(onClick = { open.value = true }) { Text(stringResource(R.string.info_edit_date)) }
}

/** The caller's extra rows, numbered on from start: layout makes each item's row. */
@Composable
fun extraRows(start: Int, count: Int, items: List<*>, layout: ResultMapper) {
    items.forEachIndexed { i, item -> row(start + i, count, layout.map(item) as InfoRow, null, null) }
}

/**
 * The info panel's mini map: the offline places map (TileUtils.DrawTiles) centred on the
 * coordinates with a marker there; nothing while the places data is not read.
 */
@Composable
fun locationMap(latitude: Double, longitude: Double) {
    val reader = rememberGeoData(currentComposer) ?: return
    val language = currentNameStyle(currentComposer)
    val projection = remember(latitude, longitude) { Projection().apply { moveTo(latitude, longitude) } }
    Box(Modifier.padding(top = 8.dp).fillMaxWidth().height(160.dp).clip(RoundedCornerShape(16.dp))) {
        TileUtils.DrawTiles(projection, reader, language, Modifier.fillMaxSize(), false, {}, currentComposer, 0)
        Box(Modifier.align(Alignment.Center).size(12.dp).background(MaterialTheme.colorScheme.primary, CircleShape))
    }
}

/** The location row's button (LocationAction): hands the coordinates to handler; nothing without one. */
@Composable
fun locationButton(latitude: Double, longitude: Double, handler: ((Any?, Any?) -> Any?)?) {
    if (handler == null) return
    IconButton(onClick = { handler(latitude, longitude) }) {
        Icon(painterResource(R.drawable.ic_map), contentDescription = stringResource(R.string.info_location))
    }
}
