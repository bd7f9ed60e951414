package unnamed

import kotlin.coroutines.Continuation

/**
 * Combines the media list, the stored folder visibilities (folder key -> PhotoVisibility name)
 * and the "new folders in Photos" setting into the list the Photos timeline shows: the items
 * whose folder is IN_PHOTOS, by the user's choice or else by the default for its path. Null
 * until the media list is loaded.
 */
class MergeBlock(arity: Int, completion: Continuation<Any?>?) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(media: Any?, visibilities: Any?, newFoldersInPhotos: Any?): Any? {
        val items = media as List<MediaItem>? ?: return null
        val chosen = visibilities as Map<*, *>? ?: emptyMap<Any?, Any?>()
        val flag = newFoldersInPhotos as Boolean? ?: false
        return items.filter { item -> PhotoVisibility.of(item.folder(), chosen, flag) == PhotoVisibility.IN_PHOTOS }
    }
}
