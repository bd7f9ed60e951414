package unnamed

/**
 * What the last move or copy out of the vault put back: the new gallery items, and for each album
 * the ids of the new items added to it (VaultFileManager.lastRestore; undone by finishPending).
 */
data class RestoreResult(
    @JvmField val items: List<MediaItem>,
    @JvmField val albumItems: List<Pair<Long, List<Long>>>,
)
