@file:JvmName("PickerScreen")

package unnamed

import android.graphics.Bitmap
import android.util.Size
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/**
 * The picker for another app's GET_CONTENT/PICK request (PickerContent): the indexed items whose
 * MIME type matches mimeTypes (an empty list takes every item; "image/" + "*" style wildcards
 * match by prefix), newest first. Without allowMultiple a tap picks the item; with it taps toggle
 * a selection that Done hands over. onPicked (ActionDispatcher2 kind 28) gets the MediaItems.
 */
@Composable
fun PickerScreen(mimeTypes: List<*>, allowMultiple: Boolean, onPicked: ResultMapper) {
    val app = LocalContext.current.applicationContext as GalleryApplication
    val media by app.getNetworkClient().mediaFlow.collectAsState()
    // As on the main screen, every resume re-reads the media access level.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { app.getNetworkClient().onStatusChanged() }
    val items = media.orEmpty()
        .filter { !it.isExcluded && accepts(mimeTypes, it.mimeType) }
        .sortedWith(MediaItem.DEFAULT_ORDER)
    val selected = remember { mutableStateListOf<MediaItem>() }

    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.safeDrawingPadding()) {
            Text(
                stringResource(R.string.picker_title),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(16.dp),
            )
            LazyVerticalGrid(GridCells.Adaptive(96.dp), Modifier.weight(1f)) {
                items(items, key = { it.id }) { item ->
                    val isSelected = item in selected
                    PickerThumbnail(
                        item,
                        Modifier.padding(1.dp).aspectRatio(1f)
                            .then(if (isSelected) Modifier.border(3.dp, MaterialTheme.colorScheme.primary) else Modifier)
                            .clickable {
                                if (!allowMultiple) {
                                    onPicked.map(listOf(item))
                                } else if (isSelected) {
                                    selected.remove(item)
                                } else {
                                    selected.add(item)
                                }
                            },
                    )
                }
            }
            if (allowMultiple) {
                Button(
                    onClick = { onPicked.map(selected.toList()) },
                    enabled = selected.isNotEmpty(),
                    modifier = Modifier.align(Alignment.End).padding(16.dp),
                ) {
                    Text(stringResource(R.string.picker_done))
                }
            }
        }
    }
}

/** True when mimeType is one of types, or falls under one of its "x/" + "*" wildcards. */
private fun accepts(types: List<*>, mimeType: String): Boolean =
    types.isEmpty() || types.any { type ->
        type as String
        if (type.endsWith("/*")) mimeType.startsWith(type.dropLast(1)) else type == mimeType
    }

/** The item's thumbnail, through the app's bitmap cache like the main grid. */
@Composable
private fun PickerThumbnail(item: MediaItem, modifier: Modifier) {
    mediaThumbnail(item, 256, modifier, ContentScale.Crop)
}
