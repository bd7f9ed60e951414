package unnamed

internal suspend fun timestampCheckCoroutine(
    items: ArrayList<TimestampItem>,
    useTimestamps: Boolean,
    services: ServiceHolder,
) {
    val baseTime = System.currentTimeMillis()
    items.forEachIndexed { index, item ->
        val newTimestamp = if (useTimestamps) item.timestamp() ?: (baseTime + index) else null
        when (item) {
            is MediaClick -> services.app.getStorage().writeTimestamp(item.media, newTimestamp)
            is MediaLongClick -> services.app.getSettings().updateAlbumPinnedAt(item.id, newTimestamp)
        }
    }
}
