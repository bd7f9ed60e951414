@file:JvmName("PhotoGridLayout")

package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A grid of [items] with [footer] under it, rebuilt when [timestamp] changes (PhotoGridContent
 * restarts it). Judgement: the first commit only calls it; nothing is read from a FileHandle, so
 * each cell shows the item's text, and [layoutState] has no reader.
 */
@Composable
fun render(timestamp: Long, layoutState: SuspendLambdaBase, items: Array<FileHandle>, footer: @Composable () -> Any?) {
    key(timestamp) {
        Column {
            LazyVerticalGrid(GridCells.Adaptive(96.dp), Modifier.weight(1f)) {
                this.items(items.size) { index -> Text(items[index].toString()) }
            }
            footer()
        }
    }
}
