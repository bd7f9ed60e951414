package unnamed

import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication

/**
 * Writes [entry] back into MediaStore (its original folder when it still exists, else Download)
 * from the stream [opener] gives (DataSuspendLambda kind 6). Returns the id of the new row, or
 * null when nothing was created.
 */
@Suppress("UNCHECKED_CAST")
suspend fun MediaWriteRequestHelper.insert(entry: IndexEntry, opener: () -> InputStream): Long? =
    withContext(Dispatchers.IO, DataSuspendLambda(entry, this, opener, null, 6) as suspend CoroutineScope.() -> Long?)

/** Waits until the media index holds every one of [ids] and returns that media list. */
suspend fun MediaWriteRequestHelper.awaitMedia(ids: List<Long>): List<MediaItem> =
    (context.applicationContext as GalleryApplication).getNetworkClient().mediaFlow
        .filterNotNull()
        .first { media -> media.mapTo(HashSet()) { it.id }.containsAll(ids) }
