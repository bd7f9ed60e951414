@file:JvmName("GalleryComponents")

package unnamed

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.text.format.Formatter
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/** The timeline's items: the indexed media that are not trashed, newest first. */
private fun timelineItems(items: List<MediaItem>?): List<MediaItem> =
    items.orEmpty().filter { !it.isTrashed }.sortedWith(MediaItem.DEFAULT_ORDER)

/**
 * The root screen's viewer: the project's MediaViewerScreen paging through the timeline from the
 * opened item. Its details action opens the info panel (onShowInfo), its secondary details action
 * updates it (onUpdateInfo), its item action opens the editor (onShowEdit); a swipe-down dismiss
 * is left to the viewer, which animates out and calls onClose. The viewer's other options keep
 * their defaults.
 */
@Composable
fun mediaViewer(
    item: MediaItem,
    snackbarState: SnackbarHostState,
    scope: CoroutineScope,
    onClose: () -> Unit,
    onShowInfo: (Any?) -> Unit,
    onUpdateInfo: (Any?, Any?) -> Unit,
    onShowEdit: (Any?) -> Unit = {},
) {
    val application = LocalContext.current.applicationContext as GalleryApplication
    val indexed by application.getNetworkClient().mediaFlow.collectAsState()
    val ids = remember(indexed, item.id) {
        val timeline = timelineItems(indexed).map { it.id }
        if (item.id in timeline) timeline else listOf(item.id)
    }
    BackHandler(onBack = onClose)
    // Defaulted: trashMode, albumId, showControls, viewOnly, header, searchMode, extraItems,
    // extraActionsEnabled, the optional action and the extra action.
    GalleryComposablesKt.MediaViewerScreen(
        ids, item.id, snackbarState, scope, false, null, false, false, null, false, null, false,
        onShowEdit, null, { _: Any? -> }, { _: Any?, _: Any? -> }, onClose, { _: Any?, _: Any? -> false },
        onShowInfo, onUpdateInfo, null, currentComposer, 0, 0, 0x102FF0,
    )
}

/** The main content: the Photos timeline grid; a tap opens the item in the viewer. */
@Composable
fun photosTimeline(
    padding: PaddingValues,
    application: GalleryApplication,
    gridState: LazyGridState,
    openedMediaState: MutableState<Any?>,
) {
    val indexed by application.getNetworkClient().mediaFlow.collectAsState()
    val shown = remember(indexed) { timelineItems(indexed) }
    LazyVerticalGrid(
        columns = GridCells.Adaptive(96.dp),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
        contentPadding = padding,
    ) {
        items(shown, key = { it.id }) { item ->
            mediaThumbnail(
                item,
                256,
                Modifier.aspectRatio(1f).padding(1.dp).clickable { openedMediaState.value = item },
                ContentScale.Crop,
            )
        }
    }
}

/** The root screen's bottom bar: the destinations the main content shows (Photos). */
@Composable
fun bottomBar(pickerState: MutableState<Any?>) {
    NavigationBar {
        NavigationBarItem(
            selected = pickerState.value == 0,
            onClick = { pickerState.value = 0 },
            icon = {},
            label = { Text(stringResource(R.string.nav_photos)) },
        )
    }
}

/** The info panel: the item's name, date, size, dimensions and folder; back closes it. */
@Composable
fun infoPanel(panel: InfoPanel, onClose: () -> Unit) {
    val context = LocalContext.current
    val item = panel.item
    BackHandler(onBack = onClose)
    Surface(Modifier.fillMaxWidth(), tonalElevation = 3.dp) {
        Column(Modifier.navigationBarsPadding().padding(16.dp)) {
            Text(item.displayName, style = MaterialTheme.typography.titleMedium)
            Text(DateUtils.formatDateTime(context, item.dateTaken, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR))
            Text("${item.width} × ${item.height} · ${Formatter.formatShortFileSize(context, item.size)}")
            Text(item.relativePath)
        }
    }
}

/**
 * The share panel: shares the items (shareItems: location removed as the setting asks, then the
 * system share sheet), then closes.
 */
@Composable
fun sharePanel(panel: SharePanel, onClose: () -> Unit) {
    val context = LocalContext.current
    LaunchedEffect(panel) {
        if (panel.items.isNotEmpty()) {
            shareItems(context, panel.items)
        }
        onClose()
    }
}
