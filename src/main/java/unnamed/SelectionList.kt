@file:JvmName("SelectionList")

package unnamed

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import sh.hnet.gallery.R

/**
 * The actions over a list of selected items (GalleryScreenLambda kind 16): its count, then
 * favourite / unfavourite (onResult with true / false), add to album (onDialog), delete (onOpen),
 * restore (onSecondary), move (onNavigate) and share (onShare, only when given).
 */
@Composable
fun content(
    items: List<MediaItem>,
    onOpen: () -> Unit,
    onResult: ResultMapper,
    onDialog: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier,
    header: String? = null,
    onNavigate: () -> Unit,
    onShare: (() -> Unit)?,
) {
    FlowRow(modifier) {
        Text(header ?: stringResource(R.string.selection_count, items.size))
        TextButton(onClick = { onResult.map(true) }) { Text(stringResource(R.string.selection_favorite)) }
        TextButton(onClick = { onResult.map(false) }) { Text(stringResource(R.string.selection_unfavorite)) }
        TextButton(onClick = onDialog) { Text(stringResource(R.string.selection_add_to_album)) }
        TextButton(onClick = onOpen) { Text(stringResource(R.string.selection_delete)) }
        TextButton(onClick = onSecondary) { Text(stringResource(R.string.trash_restore)) }
        TextButton(onClick = onNavigate) { Text(stringResource(R.string.selection_more)) }
        if (onShare != null) TextButton(onClick = onShare) { Text(stringResource(R.string.viewer_share)) }
    }
}
