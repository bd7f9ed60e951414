package unnamed

/** The scroll offset a settled zoom leaves on [page] (FrameOffsetUpdater). */
data class PageOffset(val page: GalleryPage, val offset: Float)
