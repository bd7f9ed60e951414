@file:JvmName("AlbumActions")

package unnamed

import android.content.res.Resources
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/**
 * The album picker's choice over items (selection bar, viewer): an album (TimestampedEntry) adds
 * them to it (ThumbnailLoadCoroutine kind 0), a typed name creates an album holding them (kind 1);
 * either reports "added N" (and how many it already held) through the notifier, after onDone.
 */
@Suppress("UNCHECKED_CAST")
fun addToAlbum(
    application: GalleryApplication,
    choice: Any?,
    items: List<MediaItem>,
    onDone: () -> Unit,
    resources: Resources,
    notifier: MediaActionHandler,
): suspend CoroutineScope.() -> Unit {
    val done: Function0<Any?> = { onDone() }
    val task = if (choice is String) {
        ThumbnailLoadCoroutine(application, choice, items, done, resources, notifier, null, null, null)
    } else {
        ThumbnailLoadCoroutine(application, choice as TimestampedEntry, items, done, resources, notifier, null, null, null)
    }
    return task as suspend CoroutineScope.() -> Unit
}

/**
 * Where the folders of the selected items show (GalleryScreenLambda kind 3, In Photos / Album
 * only, from the folder of the first item): a choice sets it for every folder
 * (ThumbnailLoadCoroutine kind 2, in scope, which outlives the dialog) with a message per
 * visibility and its undo; onHidden runs when they are hidden.
 */
@Composable
fun folderVisibilityDialog(application: GalleryApplication, items: List<MediaItem>, menuState: MutableState<Any?>, scope: CoroutineScope, onHidden: () -> Unit) {
    val context = LocalContext.current
    val notifier = EditorLocals.notifier.current as MediaActionHandler
    val stored by application.getStorage().store.collectAsState()
    val newFolders by application.getLogger().newFoldersFlow.collectAsState(false)
    val folders = items.map { it.folder() }.distinct()
    val first = folders.firstOrNull() ?: return
    val current = PhotoVisibility.of(first, stored as Map<*, *>?, newFolders)
    val texts = listOf(R.string.folder_in_photos, R.string.folder_album_only, R.string.folder_hidden).map { context.getString(it) }
    val content = GalleryScreenLambda(3).apply {
        this.first = current
        second = ResultMapper { visibility ->
            scope.launch(
                block = ThumbnailLoadCoroutine(
                    application, folders, visibility as PhotoVisibility, { onHidden() }, notifier, texts[0], texts[1], texts[2], null,
                ) as suspend CoroutineScope.() -> Unit
            )
        }
        third = menuState
    }
    AlertDialog(
        onDismissRequest = { menuState.value = false },
        title = { Text(stringResource(R.string.folder_visibility_title)) },
        text = { Column { content.invoke(this, currentComposer, 0) } },
        confirmButton = { TextButton(onClick = { menuState.value = false }) { Text(stringResource(android.R.string.cancel)) } },
    )
}

/**
 * An album's own screen actions: Pin / Unpin (timestampCheckCoroutine, pinned albums list first),
 * Rename (GalleryScreenLambda kind 12, its typed name in the view model's albumName) and Delete
 * (kind 13's confirm, then a message whose Undo brings the album back).
 */
@Composable
fun albumActions(application: GalleryApplication, album: TimestampedEntry, modifier: Modifier) {
    val viewModel = LocalGalleryViewModel.current!!
    val deleting = remember { mutableStateOf<Any?>(null) }
    val scope = rememberCoroutineScope()
    val pinned = album.coverMediaId != null
    Row(modifier) {
        TextButton(onClick = { scope.launch { timestampCheckCoroutine(arrayListOf(MediaLongClick(album.id, album.coverMediaId)), !pinned, viewModel) } }) {
            Text(stringResource(if (pinned) R.string.album_unpin else R.string.album_pin))
        }
        TextButton(onClick = { viewModel.albumName.value = album.name }) { Text(stringResource(R.string.album_rename)) }
        TextButton(onClick = { deleting.value = album }) { Text(stringResource(R.string.album_delete)) }
    }
    if (viewModel.albumName.value != null) {
        val rename = GalleryScreenLambda(12).apply {
            first = viewModel
            second = { viewModel.albumName.value = null }
            third = viewModel.albumName
        }
        rename.invoke(album, currentComposer, 0)
    }
    if (deleting.value != null) {
        val delete = GalleryScreenLambda(13).apply {
            first = application
            second = { deleting.value = null }
            third = deleting
        }
        delete.invoke(album, currentComposer, 0)
    }
}
