package unnamed

/** One row of the `album_item` table: key is the fingerprint "name|size|timestamp", label the volume. */
data class AlbumLink(
    @JvmField val albumId: Long,
    @JvmField val mediaId: Long,
    @JvmField val key: String,
    @JvmField val addedAt: Long,
    @JvmField val label: String,
)
