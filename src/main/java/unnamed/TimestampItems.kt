package unnamed

/**
 * An entry of the Albums list that can be pinned (timestampCheckCoroutine): its pinnedAt, null
 * while unpinned.
 */
sealed interface TimestampItem {
    fun timestamp(): Long?
}

/** A folder entry, pinned through its source row (PageCacheSync.writeTimestamp). */
class MediaClick(@JvmField val media: Folder, private val pinnedAt: Long?) : TimestampItem {
    override fun timestamp() = pinnedAt
}

/** A user album, pinned through its album row (AlbumItemRepository.updateAlbumPinnedAt). */
class MediaLongClick(@JvmField val id: Long, private val pinnedAt: Long?) : TimestampItem {
    override fun timestamp() = pinnedAt
}
