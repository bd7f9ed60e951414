/*
 * Writes a new timestamp for each item, through storage for media clicks and through settings for
 * album long-clicks.
 */
package unnamed

internal suspend fun timestampCheckCoroutine(
    items: ArrayList<TimestampItem>,
    useTimestamps: Boolean,
    services: GalleryViewModel,
) {
    val baseTime = System.currentTimeMillis()
    items.forEachIndexed { index, item ->
        val newTimestamp = if (useTimestamps) item.timestamp() ?: (baseTime + index) else null
        when (item) {
            is MediaClick -> services.repositories.getStorage().writeTimestamp(item.media, newTimestamp)
            is MediaLongClick -> services.repositories.getSettings().updateAlbumPinnedAt(item.id, newTimestamp)
        }
    }
}
