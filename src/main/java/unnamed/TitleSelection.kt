package unnamed

/**
 * What TitleUpdater (kind 0) collects: the items shown, the provider they come from and the
 * album key ("c:", "u:" or "s:" form), or null when no album is open. AlbumSelection is the
 * selection of a numeric album id, another shape.
 */
class TitleSelection(
    @JvmField val items: Any?,
    @JvmField val providerId: Any?,
    @JvmField val albumId: String?,
)
