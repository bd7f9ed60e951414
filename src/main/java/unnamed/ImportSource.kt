package unnamed

import java.io.InputStream

/**
 * One item to be encrypted into the vault: its name for error lines, its contents, an optional
 * thumbnail (the encoded bytes of <id>.thumb) and the index entry to record once its files are
 * written under the given id with the given plain size.
 */
class ImportSource(
    @JvmField val name: String,
    private val open: () -> InputStream?,
    private val thumbnail: () -> ByteArray?,
    private val create: (String, Long) -> IndexEntry,
) {
    fun openStream(): InputStream? = open()

    fun loadThumbnail(): ByteArray? = thumbnail()

    fun createEntry(id: String, size: Long): IndexEntry = create(id, size)
}
