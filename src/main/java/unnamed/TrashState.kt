package unnamed

import android.content.ContentValues
import android.os.Bundle
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// applyTrashState, taken out of GalleryTaskCoroutine.kt (whose other functions still wait under
// pending/) for ShareIntentLambda kind 2; its MediaStoreRepository is MediaActionHandler's
// MediaWriteRequestHelper (the repository kind 1 hands to LoadSettingsBlock kind 9).

/**
 * Writes the trashed flag of every item directly and returns a report of the
 * items that failed or were left unchanged, or null when all of them changed.
 */
internal suspend fun applyTrashState(
    items: List<MediaItem>,
    repository: MediaWriteRequestHelper,
    trash: Boolean,
): String? {
    val values = ContentValues()
    values.put("is_trashed", if (trash) 1 else 0)
    val failedIds = HashSet<Long>()
    val failures = items.mapNotNull { item ->
        try {
            repository.resolver.update(item.contentUri(), values, null)
            null
        } catch (e: Exception) {
            failedIds.add(item.id)
            "${item.displayName}: ${e.javaClass.simpleName}: ${e.message ?: ""}"
        }
    }
    val messages = ArrayList(failures)
    // An update that doesn't throw is not taken as proof, so the state is read back after all
    // writes.
    val unchanged = withContext(Dispatchers.IO) {
        repository.findItemsNotInTrashState(items, trash)
    }
    // Items whose update threw are already reported with their exception and are not listed again
    // as unchanged.
    unchanged.filter { it.id !in failedIds }.forEach { item ->
        messages.add("${item.displayName}: unchanged")
    }
    // Returns null when nothing failed; otherwise one line per item, joined by newlines.
    return messages.takeIf { it.isNotEmpty() }?.joinToString("\n")
}

/**
 * The items of [items] whose trashed flag in MediaStore is not [trash] (a row no longer found
 * counts among them).
 */
fun MediaWriteRequestHelper.findItemsNotInTrashState(items: List<MediaItem>, trash: Boolean): List<MediaItem> {
    val args = Bundle()
    args.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_INCLUDE)
    return items.filter { item ->
        resolver.query(item.contentUri(), arrayOf(MediaStore.MediaColumns.IS_TRASHED), args, null)?.use {
            !it.moveToFirst() || (it.getInt(0) == 1) != trash
        } ?: true
    }
}
