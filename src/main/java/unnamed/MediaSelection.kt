package unnamed

/**
 * What the standalone viewer opens for an incoming intent: the ids in display order, the id to
 * show first, and the items themselves (external items, with negative ids, are not indexed).
 */
data class MediaSelection(
    val ids: List<Long>,
    val currentId: Long,
    val items: List<MediaItem>,
)
