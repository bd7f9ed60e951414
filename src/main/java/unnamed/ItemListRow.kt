package unnamed

/**
 * A row of ItemListContent's list: a header, a subheader or a media item. key looks up the row's
 * children (itemsByKey) and label (labelsByKey).
 */
sealed interface ItemListRow {
    val key: Any?
}

/** A header row (shown with the list's label and select-all); data is what it is titled by. */
class HeaderEntry(override val key: Any?, @JvmField val data: Any?) : ItemListRow

/** A subheader row (select-all, no label); data is what it is titled by. */
class SubheaderEntry(override val key: Any?, @JvmField val data: Any?) : ItemListRow

/** A media row: one item. */
class MediaEntry(override val key: Any?, @JvmField val mediaItem: MediaItem) : ItemListRow
