package unnamed

import android.os.Bundle
import android.provider.MediaStore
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

/**
 * Rewrites the MIME type of each item to its value in [updates] (LoadSettingsBlock kind 9, on IO).
 * Returns null when every row changed, else one "name: reason" line per failed item.
 */
@Suppress("UNCHECKED_CAST")
suspend fun MediaWriteRequestHelper.fixMimeTypes(updates: Map<MediaItem, String>): String? =
    withContext(Dispatchers.IO, LoadSettingsBlock(updates, this, null, 9) as suspend CoroutineScope.() -> String?)

/**
 * The items of [items] MediaStore still lists. After a permanent removal trashed rows still count
 * as present; after moving to the trash they count as gone.
 */
fun MediaWriteRequestHelper.findExisting(items: List<MediaItem>, permanently: Boolean): List<MediaItem> {
    val args = Bundle()
    if (permanently) args.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_INCLUDE)
    return items.filter { item ->
        resolver.query(item.contentUri(), arrayOf(MediaStore.MediaColumns._ID), args, null)?.use { it.count > 0 } ?: false
    }
}
