package unnamed

/**
 * One item in the vault index. Its encrypted files are <id>.data and, when a thumbnail was made,
 * <id>.thumb in the vault directory. volumeName and relativePath remember where the item came
 * from, so moving it out can put it back there; albumIds are the albums it was in.
 */
data class IndexEntry(
    @JvmField val id: String,
    @JvmField val displayName: String,
    @JvmField val mimeType: String,
    @JvmField val size: Long,
    @JvmField val dateTaken: Long,
    @JvmField val modified: Long,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val duration: Long,
    @JvmField val volumeName: String?,
    @JvmField val relativePath: String?,
    @JvmField val albumIds: List<Long>,
)
