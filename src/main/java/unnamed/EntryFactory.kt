package unnamed

/** Makes the index entry for a gallery item moved into the vault (VaultStorage.importMediaItems). */
fun interface EntryFactory {
    fun create(item: MediaItem, id: String, size: Long, override: Any?): IndexEntry
}
