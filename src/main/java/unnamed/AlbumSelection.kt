package unnamed

/** The album being shown. */
class AlbumSelection(@JvmField val albumId: Long) : GallerySelection
