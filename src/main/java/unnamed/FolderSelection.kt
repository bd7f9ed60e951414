package unnamed

/** The folder being shown. */
class FolderSelection(@JvmField val folder: Folder) : GallerySelection
