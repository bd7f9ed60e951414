@file:JvmName("AnimatableKt")

package unnamed

import java.text.Collator

/**
 * The albums as the gallery load lists them after the folders: each album with its items that are
 * still indexed, by name (collator) when the album sort is "NAME", else the last added first.
 */
fun albumEntries(
    albums: List<TimestampedEntry>,
    linksByAlbum: Map<Long, List<AlbumLink>>,
    itemsById: Map<Long, MediaItem>,
    albumSort: String?,
    collator: Collator,
): List<Pair<TimestampedEntry, List<MediaItem>>> {
    val sorted = if (albumSort == "NAME") albums.sortedWith(compareBy(collator) { it.name }) else albums.sortedByDescending { it.end }
    return sorted.map { album -> album to linksByAlbum[album.id].orEmpty().mapNotNull { itemsById[it.mediaId] } }
}
