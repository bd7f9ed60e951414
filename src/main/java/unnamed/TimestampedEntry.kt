package unnamed

/**
 * One row of the `album` table. start is createdAt, end is lastAddedAt; coverMediaId and
 * coverMediaName are stored in the pinnedAt and sort columns.
 */
data class TimestampedEntry(
    @JvmField val id: Long = 0L,
    @JvmField val name: String,
    @JvmField val start: Long,
    @JvmField val end: Long,
    @JvmField val coverMediaId: Long? = null,
    @JvmField val coverMediaName: String? = null,
)
