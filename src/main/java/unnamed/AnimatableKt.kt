@file:JvmName("AnimatableKt")

package unnamed

import java.text.Collator

/**
 * The albums as the gallery load lists them after the folders: each album with its items that are
 * still indexed, pinned ones first, then by name (collator) when the album sort is "NAME", by item
 * count when "COUNT", else the last added first.
 */
fun albumEntries(
    albums: List<TimestampedEntry>,
    linksByAlbum: Map<Long, List<AlbumLink>>,
    itemsById: Map<Long, MediaItem>,
    albumSort: String?,
    collator: Collator,
): List<Pair<TimestampedEntry, List<MediaItem>>> {
    val entries = albums.map { album -> album to linksByAlbum[album.id].orEmpty().mapNotNull { itemsById[it.mediaId] } }
    val order: Comparator<Pair<TimestampedEntry, List<MediaItem>>> = when (albumSort) {
        "NAME" -> compareBy(collator) { it.first.name }
        "COUNT" -> compareByDescending { it.second.size }
        else -> compareByDescending { it.first.end }
    }
    // Pinned albums (pinnedAt, kept in coverMediaId) come first, the earliest pinned first.
    return entries.sortedWith(compareBy<Pair<TimestampedEntry, List<MediaItem>>, Long?>(nullsLast()) { it.first.coverMediaId }.then(order))
}
