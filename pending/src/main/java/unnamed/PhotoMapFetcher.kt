package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import sh.hnet.gallery.GalleryApplication

/**
 * The background workers GalleryApplication launches in its scope. Kinds 4 and 5 run from
 * onCreate and build the two services that start their own upkeep when built: the MediaStore
 * index (MediaIndexSync, whose SyncTask loads and follows the index) and the fact table
 * (GeoPageCache, whose IndexTask loads the stored facts). Kinds 6 to 8 run once, from the first
 * activity's startWorkers: kind 6 re-binds the album links of vanished media on every new media
 * list.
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
        }
    }
}
