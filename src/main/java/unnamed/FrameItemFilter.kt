package unnamed

/**
 * Keeps the items a frame may show: those whose folder is not hidden. A folder's visibility is
 * the one the user chose (visibilities, by folder key), else the default for its path, where
 * newFoldersInPhotos is the "new folders in Photos" setting.
 */
class FrameItemFilter(private val visibilities: Map<*, *>, private val newFoldersInPhotos: Boolean) : (MediaItem) -> Boolean {
    override fun invoke(item: MediaItem): Boolean {
        return PhotoVisibility.of(item.folder(), visibilities, newFoldersInPhotos) != PhotoVisibility.HIDDEN
    }
}
