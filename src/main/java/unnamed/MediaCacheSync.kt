/*
 * Keeps a snapshot-backed media cache in step with the pages. It drops every cached id that is not
 * on a page, not selected and not the extra id. It then loads the selected and extra items on the
 * IO dispatcher.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.SnapshotStateSet
class MediaCacheSync(
    private val pages: List<PageEntry>,
    private val extraId: Long?,
    private val cache: SnapshotStateMap<Long, Any?>,
    private val entries: Map<Long, MediaItem>,
    private val context: Context,
    private val mode: Int,
    private val skippedIds: SnapshotStateSet<Long>,
    private val selectedState: MutableState<Long?>
) {
    suspend fun run() {
        val pageIds = HashSet(pages.map { it.id })
        val keepIds = pageIds + listOfNotNull(selectedState.value, extraId)

        // Iterates over a copy of the keys, so removing from the map does not disturb the loop.
        for (id in cache.keys.toList()) {
            if (!keepIds.contains(id)) cache.remove(id)
        }

        for (id in listOf(selectedState.value, extraId)) {
            if (id == null) continue
            val item = entries[id] ?: continue
            // Videos are never loaded here, and an id already cached is not loaded again.
            if (item.isVideo || cache.containsKey(id)) continue

            val outcome = withContext(Dispatchers.IO) {
                loadItem(context.contentResolver, item, mode)
            }
            // A skipped load is recorded in skippedIds and is not cached, so later runs will try
            // it again.
            if (outcome is LoadSkipped) {
                skippedIds.add(id)
            } else {
                cache.put(id, outcome)
            }
        }
    }
}
