package unnamed

/** A page of the gallery a zoom settles on (FrameOffsetUpdater, PageOffset). */
interface GalleryPage
