/*
 * Provides three Compose dialogs for the media viewer: a delete confirmation, an album picker, and
 * a bottom sheet with the shown item's details. Actions leave through the caller's callbacks. The
 * exception is the delete dialog, which reads the MediaActionHandler from EditorLocals.notifier
 * and calls updateSelection itself before onConfirm. The album picker uses one nullable string to
 * switch between its album list and a name field, and passes either an album or a trimmed name to
 * the same onPick.
 */
@file:JvmName("ViewerDialogs")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import android.provider.MediaStore
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.format.Formatter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sh.hnet.gallery.R

/**
 * The viewer's delete dialog for the pending items: confirming moves them to the trash through
 * the screen's MediaActionHandler (EditorLocals.notifier), then onConfirm closes the dialog.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun deleteDialog(items: List<*>, onDismiss: () -> Unit, onConfirm: () -> Unit, modifier: Modifier? = null) {
    // The cast expects the composition local to hold a MediaActionHandler; any other value throws
    // a ClassCastException when the dialog composes.
    val notifier = EditorLocals.notifier.current as MediaActionHandler
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier ?: Modifier,
        title = { Text(stringResource(R.string.viewer_delete_title)) },
        text = { Text(stringResource(R.string.viewer_delete_message)) },
        confirmButton = {
            TextButton(onClick = {
                notifier.updateSelection(items as List<MediaItem>, true) {}
                onConfirm()
            }) { Text(stringResource(R.string.viewer_delete)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    )
}

/**
 * The album picker: one button an album (TimestampedEntry), handed to onPick, and "New album",
 * which asks a name and hands it (a String) to onPick.
 */
@Composable
fun albumPickerDialog(title: String, albums: List<*>, onDismiss: () -> Unit, onPick: (Any?) -> Unit) {
    // Null shows the album list; any non-null string, even an empty one, shows the name field
    // holding that text.
    var newName by remember { mutableStateOf<String?>(null) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                val name = newName
                if (name != null) {
                    OutlinedTextField(value = name, onValueChange = { newName = it }, singleLine = true, label = { Text(stringResource(R.string.album_new)) })
                    // Leaving the Column lambda here keeps the album buttons and the "New album"
                    // button hidden while a name is being typed.
                    return@Column
                }
                // An empty list only adds a message; the "New album" button below is still drawn.
                if (albums.isEmpty()) Text(stringResource(R.string.viewer_no_albums))
                for (album in albums) {
                    // Every entry is cast to TimestampedEntry, so a list holding any other type
                    // throws while composing.
                    TextButton(onClick = { onPick(album) }) { Text((album as TimestampedEntry).name) }
                }
                // Setting the name to "" switches to the name field, and the confirm button
                // becomes OK, which stays disabled while the name is blank.
                TextButton(onClick = { newName = "" }) { Text(stringResource(R.string.album_new)) }
            }
        },
        confirmButton = {
            val name = newName
            if (name != null) TextButton(onClick = { onPick(name.trim()) }, enabled = name.isNotBlank()) { Text(stringResource(android.R.string.ok)) }
            else TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
    )
}

/**
 * The details sheet of the shown item: name (renamed through onEdit when editing is offered),
 * date, size, dimensions, folder, place, the albums holding it (a tap goes to onEvent), and "more"
 * (onDetails). Closing it calls onHide.
 */
@Composable
fun detailsSheet(
    item: MediaItem,
    metadata: ItemConfig?,
    @Suppress("UNUSED_PARAMETER") mediaReady: Boolean,
    @Suppress("UNUSED_PARAMETER") landscape: Boolean,
    playback: PlaybackState?,
    onEdit: ((Any?, Any?) -> Any?)?,
    onHide: () -> Unit,
    onDetails: (() -> Any?)?,
    albums: List<*>,
    onEvent: (Any?) -> Any?,
    onSecondary: ((Any?, Any?) -> Any?)?,
) {
    val context = LocalContext.current
    ModalBottomSheet(onDismissRequest = onHide) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // Keying on item.id resets the typed name to the stored displayName when the sheet
            // shows another item, and keeps it across recompositions of the same item.
            var name by remember(item.id) { mutableStateOf(item.displayName) }
            if (onEdit != null) {
                OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true, modifier = Modifier.fillMaxWidth())
                // Save shows only for a non-blank name that differs from the stored one; onEdit
                // receives the DISPLAY_NAME column and the untrimmed text.
                if (name != item.displayName && name.isNotBlank()) {
                    TextButton(onClick = { onEdit(MediaStore.MediaColumns.DISPLAY_NAME, name) }) { Text(stringResource(R.string.viewer_details_save)) }
                }
            } else {
                Text(item.displayName, style = MaterialTheme.typography.titleMedium)
            }
            // dateTaken is read as epoch milliseconds; a value of 0 or less counts as unknown, and
            // the line is left out.
            if (item.dateTaken > 0L) Text(DateFormat.getMediumDateFormat(context).format(item.dateTaken) + " " + DateFormat.getTimeFormat(context).format(item.dateTaken))
            Text(Formatter.formatShortFileSize(context, item.size) + "  " + item.width + " × " + item.height)
            if (item.relativePath.isNotEmpty()) Text(item.relativePath)
            if (metadata != null && metadata.latitude != null && metadata.longitude != null) {
                // Both coordinates must be present; each prints with five decimals, for example
                // 48.1 as "48.10000", using the default locale's separator.
                Text("%.5f, %.5f".format(metadata.latitude, metadata.longitude))
            }
            // Milliseconds become whole seconds for formatElapsedTime, for example 125000 to 125,
            // shown as "02:05"; it shows only when playback is non-null.
            if (playback != null && item.duration > 0L) Text(DateUtils.formatElapsedTime(item.duration / 1000L))
            for (album in albums) {
                // Each album entry must be a Pair; its second value is the label, and the whole
                // pair goes to onEvent.
                val pair = album as Pair<*, *>
                TextButton(onClick = { onEvent(pair) }) { Text(pair.second.toString()) }
            }
            Row {
                if (onDetails != null) TextButton(onClick = { onDetails() }) { Text(stringResource(R.string.viewer_details_more)) }
                // The map button passes both the item and its possibly null metadata to
                // onSecondary.
                if (onSecondary != null) TextButton(onClick = { onSecondary(item, metadata) }) { Text(stringResource(R.string.viewer_details_map)) }
            }
        }
    }
}
