package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import sh.hnet.gallery.GalleryApplication

/**
 * The background workers GalleryApplication launches in its scope. Kinds 4 and 5 run from
 * onCreate and build the two services that start their own upkeep when built: the MediaStore
 * index (MediaIndexSync, whose SyncTask loads and follows the index) and the fact table
 * (GeoPageCache, whose IndexTask loads the stored facts). Kinds 6 to 8 run once, from the first
 * activity's startWorkers: kind 6 re-binds the album links of vanished media on every new media
 * list; kind 7 is the fact scanner (SuspendDispatchLambda kind 24, logging failures under
 * "FactScanner", around kind 23, GeoPageCache.pruneFacts) over each new media list and place data
 * (getThumbnailCache(), null while place names are off); kind 8 keeps the source rows current
 * (PageCacheSync.pruneEntries) with the folders of each new media list and the new-folders setting.
 */
class PhotoMapFetcher(
    private val app: GalleryApplication,
    completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            4 -> app.getNetworkClient()
            5 -> app.getPreferences()
            6 -> app.getNetworkClient().mediaFlow.filterNotNull().collect { items ->
                app.getSettings().reconcileMediaItems(items)
            }
            7 -> {
                val scanner = SuspendDispatchLambda(SuspendDispatchLambda(app.getPreferences(), null, 23), null, 24)
                // pruneFacts does nothing until IndexTask has read the stored facts, so the scan
                // starts once they are there.
                app.getPreferences().mutex.filterNotNull().first()
                combine(app.getNetworkClient().mediaFlow.filterNotNull(), app.getThumbnailCache()) { items, geo ->
                    Pair(items, geo as GeoDataReader?)
                }.collectLatest(scanner as suspend (Pair<List<MediaItem>, GeoDataReader?>) -> Unit)
            }
            8 -> combine(app.getNetworkClient().mediaFlow.filterNotNull(), app.getLogger().newFoldersFlow) { items, newFolders ->
                Pair(items, newFolders)
            }.collectLatest { (items, newFolders) ->
                val folders = items.mapTo(HashSet()) { it.folder() }
                app.getStorage().pruneEntries(folders, newFolders, System.currentTimeMillis(), emptyMap())
            }
        }
    }
}
