package unnamed

/**
 * The screen state TitleUpdater (kind 0) publishes once the provider is ready: the items, their
 * provider, an error (null there), the title and the action slot, with the flags as handed in.
 */
class GalleryScreenState(
    @JvmField val items: Any?,
    @JvmField val providerId: Any?,
    @JvmField val error: Any?,
    @JvmField val title: String?,
    @JvmField val action: Any?,
    @JvmField val flags: Int,
)
