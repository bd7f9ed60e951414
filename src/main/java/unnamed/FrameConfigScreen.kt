/*
 * Collects the album cache and the indexed media, turns them into a list of source keys with
 * labels, and keeps the picked source and order option in remembered state. The two collected
 * flows recompose the list whenever albums or media change, while the remembered choice stays as
 * it was. The choice leaves this screen only through the Save button.
 */
@file:JvmName("FrameConfigScreen")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/**
 * The frame widget configuration (FrameConfigContent): one source to pick, in the key form
 * WidgetFrameStore.loadItems reads (c:FAVORITES, c:VIDEOS, u:<albumId>, s:<volume>:<path>), and the
 * order it is shown in. Save hands both to onSave (WidgetConfigAction kind 0). A saved frame
 * starts the choice where it was.
 */
@Composable
fun FrameConfigScreen(frame: WidgetState?, onSave: (String, WidgetOption) -> Unit) {
    // The application context must be a GalleryApplication, or this cast throws.
    val app = LocalContext.current.applicationContext as GalleryApplication
    val albums by app.getSettings().albumCache.collectAsState()
    val media by app.getNetworkClient().mediaFlow.collectAsState()
    // As in the picker, every resume re-reads the media access level, which loads the folders.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { app.getNetworkClient().onStatusChanged() }
    // remember has no keys, so frame is read only on the first composition. A null source, the
    // start for a new widget, keeps Save disabled.
    var source by remember { mutableStateOf(frame?.source) }
    var option by remember {
        // The saved option is matched by enum name: a frame with "SHUFFLE" starts on SHUFFLE,
        // while a null frame or an unknown name falls back to IN_ORDER.
        mutableStateOf(WidgetOption.entries.firstOrNull { it.name == frame?.option } ?: WidgetOption.IN_ORDER)
    }
    // Rebuilt on every recomposition as (key, label) pairs: the two categories first, then albums
    // in cache order, then folders.
    val sources = ArrayList<Pair<String, String>>()
    sources.add("c:FAVORITES" to stringResource(R.string.widget_source_favorites))
    sources.add("c:VIDEOS" to stringResource(R.string.widget_source_videos))
    // orEmpty turns a flow still holding null into no rows, so the list starts with only the two
    // categories.
    albums.orEmpty().forEach { sources.add("u:${it.id}" to it.name) }
    // Trashed items give no folder, and distinct drops repeated volume/path pairs. For volume x
    // and path DCIM/Camera/, the key is s:x:DCIM/Camera/ and the label is DCIM/Camera. Folders are
    // sorted by path alone.
    media.orEmpty().filter { !it.isTrashed }.map { it.folder() }.distinct().sortedBy { it.path }
        .forEach { sources.add("s:${it.key()}" to it.path.trimEnd('/')) }

    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.safeDrawingPadding().padding(16.dp)) {
            Text(stringResource(R.string.widget_frame_config_title), style = MaterialTheme.typography.titleLarge)
            Row(Modifier.padding(vertical = 8.dp)) {
                FilterChip(
                    selected = option == WidgetOption.IN_ORDER,
                    onClick = { option = WidgetOption.IN_ORDER },
                    label = { Text(stringResource(R.string.widget_option_in_order)) },
                    modifier = Modifier.padding(end = 8.dp),
                )
                FilterChip(
                    selected = option == WidgetOption.SHUFFLE,
                    onClick = { option = WidgetOption.SHUFFLE },
                    label = { Text(stringResource(R.string.widget_option_shuffle)) },
                )
            }
            // weight(1f) gives the list the height left between the chips and Save, so the button
            // stays on screen however long the list grows.
            LazyColumn(Modifier.weight(1f)) {
                // Compose needs lazy keys to be unique; the c:, u: and s: prefixes keep the three
                // kinds of source apart.
                items(sources, key = { it.first }) { (key, label) ->
                    Row(
                        Modifier.fillMaxWidth().clickable { source = key }.padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Both the radio and the whole row set the same key, and selection is a
                        // plain string comparison.
                        RadioButton(selected = source == key, onClick = { source = key })
                        Text(label, style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
            // The let guards the null source that enabled already blocks. Nothing here clears the
            // state after saving.
            Button(
                onClick = { source?.let { onSave(it, option) } },
                enabled = source != null,
                modifier = Modifier.align(Alignment.End),
            ) {
                Text(stringResource(R.string.widget_frame_save))
            }
        }
    }
}
