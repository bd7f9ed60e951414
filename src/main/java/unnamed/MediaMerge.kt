package unnamed

/**
 * The media list after an incremental read: [changed] rows replace the rows with the same id,
 * rows whose id MediaStore no longer has are dropped, and the result is in [MediaItem.DEFAULT_ORDER].
 */
fun mergeByKey(current: List<MediaItem>, changed: List<MediaItem>, presentIds: Set<*>): List<MediaItem> {
    val byId = LinkedHashMap<Long, MediaItem>(current.size + changed.size)
    for (item in current) byId[item.id] = item
    for (item in changed) byId[item.id] = item
    return byId.values.filter { it.id in presentIds }.sortedWith(MediaItem.DEFAULT_ORDER)
}
