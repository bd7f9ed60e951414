package unnamed

/** The items a frame widget steps through, in the order they are shown. */
class FrameItems(@JvmField val items: List<MediaItem>)
