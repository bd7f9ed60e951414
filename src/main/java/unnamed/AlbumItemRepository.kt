/*
 * Maintains album rows and album_item link rows through the GalleryDao in database, running reads
 * and writes via runDatabaseTask on its database handle. A link ties an album id to a media id and
 * stores a key built as displayName|size|dateTaken plus the item's volumeName as label. The same
 * key format is built in several methods and in reconcileMediaItems' matching, so lookups only
 * line up while every copy stays identical. The delete methods read the rows they remove before
 * deleting and return them to the caller.
 */
package unnamed

import androidx.room.util.appendPlaceholders
import kotlinx.coroutines.flow.StateFlow

class AlbumItemRepository {
    /**
     * Must be assigned before any method runs, since every method reads it, and reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var database: GalleryDao
    lateinit var albumCache: StateFlow<List<TimestampedEntry>?>
    lateinit var mediaCache: StateFlow<List<AlbumLink>?>

    /**
     * Returns the matching albums and their links as they were before the deletes, so the caller
     * keeps a copy of what was removed.
     */
    suspend fun deleteAlbums(albumIds: List<Long>): Pair<List<TimestampedEntry>, List<AlbumLink>> {
        val db = database.database
        // The full album table is read and then filtered in memory, so ids that do not exist
        // simply contribute nothing to the returned list.
        val allAlbums = runDatabaseTask(SelectAllBlock(2, null, 0), db, true, false) as Iterable<TimestampedEntry>
        val existing = allAlbums.filter { it.id in albumIds }
        val allLinks = runDatabaseTask(SelectAllBlock(2, null, 1), db, true, false) as Iterable<AlbumLink>
        val linksToRemove = allLinks.filter { it.albumId in albumIds }

        // Links are deleted before the albums they point at, and each statement gets one
        // placeholder per id bound from its own copy of the list.
        val itemArgs = albumIds.toList()
        val itemBuilder = StringBuilder()
        itemBuilder.append("DELETE FROM album_item WHERE albumId IN (")
        appendPlaceholders(itemBuilder, itemArgs.size)
        val itemSql = itemBuilder.append(")").toString()
        runDatabaseTask(DeleteInBlock(itemSql, itemArgs, null, 1), db, false, true)

        val albumArgs = albumIds.toList()
        val albumBuilder = StringBuilder()
        albumBuilder.append("DELETE FROM album WHERE id IN (")
        appendPlaceholders(albumBuilder, albumArgs.size)
        val albumSql = albumBuilder.append(")").toString()
        runDatabaseTask(DeleteInBlock(albumSql, albumArgs, null, 0), db, false, true)
        return Pair(existing, linksToRemove)
    }

    suspend fun removeAlbumItems(albumId: Long, mediaIds: List<Long>): List<AlbumLink> {
        val db = database.database
        // Only this album's links are loaded; the requested ids are then filtered against them, so
        // ids not linked to the album are ignored.
        val links = runDatabaseTask(AlbumItemsByAlbumBlock(albumId, null, 0), db, true, false) as Iterable<AlbumLink>
        val linksToRemove = links.filter { it.mediaId in mediaIds }
        // Nothing is deleted when none of the ids are linked, which also avoids building an IN
        // clause with no placeholders.
        if (linksToRemove.isEmpty()) return linksToRemove

        // The delete uses only ids confirmed to be linked, and the returned links are exactly the
        // rows removed.
        val ids = linksToRemove.map { it.mediaId }
        val builder = StringBuilder()
        builder.append("DELETE FROM album_item WHERE albumId = ? AND mediaId IN (")
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        runDatabaseTask(DeleteAlbumItemsBlock(sql, albumId, ids, null), db, false, true)

        return linksToRemove
    }

    // Takes back the album additions of the last vault restore (VaultFileManager.finishPending).
    suspend fun revert(result: RestoreResult) {
        for ((albumId, mediaIds) in result.albumItems) removeAlbumItems(albumId, mediaIds)
    }

    /**
     * Every album appears once, and albums without links get an empty list. Each list holds link
     * keys ordered by addedAt, oldest first.
     */
    suspend fun getAlbumsWithItems(): List<Pair<TimestampedEntry, List<String>>> {
        val db = database.database
        val allLinks = runDatabaseTask(SelectAllBlock(2, null, 1), db, true, false) as Iterable<AlbumLink>
        val albumLinks = allLinks.groupBy { it.albumId }

        val allAlbums = runDatabaseTask(SelectAllBlock(2, null, 0), db, true, false) as Iterable<TimestampedEntry>
        return allAlbums.map { entry ->
            val items = albumLinks[entry.id] ?: emptyList()
            Pair(entry, items.sortedBy { it.addedAt }.map { link -> link.key })
        }
    }

    /**
     * Returns (added, alreadyLinked): with 5 items of which 2 are already linked, 3 links are
     * inserted and (3, 2) is returned. An item id repeated in items is counted, and linked, once
     * per occurrence.
     */
    suspend fun addMissingItems(albumId: Long, items: List<MediaItem>, time: Long): Pair<Int, Int> {
        val dao = database
        val db = dao.database
        val links = runDatabaseTask(AlbumItemsByAlbumBlock(albumId, null, 0), db, true, false) as Iterable<AlbumLink>
        val existingIds = links.mapTo(HashSet(), AlbumLink::mediaId)
        val missing = items.filter { it.id !in existingIds }

        if (missing.isNotEmpty()) {
            val newLinks = missing.map {
                AlbumLink(
                    albumId = albumId,
                    mediaId = it.id,
                    key = "${it.displayName}|${it.size}|${it.dateTaken}",
                    addedAt = time,
                    label = it.volumeName
                )
            }
            dao.insertAlbumItems(newLinks)
            // The album is touched with time only when something was actually inserted.
            runDatabaseTask(AlbumTouchBlock(time, albumId, null), db, false, true)
        }
        return Pair(missing.size, items.size - missing.size)
    }

    /**
     * Always inserts a new album row with the trimmed name and start and end both set to time,
     * then links every item to the id the insert returned.
     */
    suspend fun getOrCreateAlbumId(albumName: String, items: List<MediaItem>, time: Long): Long {
        val dao = database
        val trimmedName = albumName.trim()

        val time1 = TimestampedEntry(
            name = trimmedName,
            start = time,
            end = time
        )

        val id = (runDatabaseTask(InsertAlbumBlock(dao, time1, null, 1), dao.database, false, true) as Number).toLong()
        if (items.isNotEmpty()) {
            val links = items.map {
                AlbumLink(
                    id,
                    it.id,
                    "${it.displayName}|${it.size}|${it.dateTaken}",
                    time,
                    it.volumeName
                )
            }
            dao.insertAlbumItems(links)
        }
        return id
    }

    suspend fun deleteItems(mediaIds: List<Long>) {
        // An empty list returns at once and reaches no DAO call.
        if (mediaIds.isEmpty()) return

        database.deleteAlbumItemsForMedia(mediaIds.toList())
    }

    /**
     * Writes albums and links back; each step is skipped when its list is empty, and albums are
     * written before links.
     */
    suspend fun replaceItems(albums: List<TimestampedEntry>, links: List<AlbumLink>) {
        val dao = database
        if (albums.isNotEmpty()) {
            runDatabaseTask(UpdateAlbumsBlock(dao, albums, null, 0), dao.database, false, true)
        }
        if (links.isNotEmpty()) {
            dao.insertAlbumItems(links)
        }
    }

    suspend fun reconcileMediaItems(items: List<MediaItem>) {
        val dao = database
        // With no links stored there is nothing to repair, so the method returns before touching
        // the device list.
        val allLinks = runDatabaseTask(SelectAllBlock(2, null, 1), dao.database, true, false) as List<AlbumLink>
        if (allLinks.isEmpty()) return

        val deviceIds: Set<Long> = items.mapTo(HashSet(), MediaItem::id)
        val missingLinks = allLinks.filter { it.mediaId !in deviceIds }

        // For each vanished media id, keeps the key and label of its first link and the set of
        // every album it was in.
        val missingLinksByMediaId = missingLinks.groupBy(AlbumLink::mediaId).mapValues { (_, linksGroup) ->
            AlbumIndex(
                key = linksGroup[0].key,
                label = linksGroup[0].label,
                ids = linksGroup.mapTo(HashSet(), AlbumLink::albumId)
            )
        }

        // For each album, the set of its media ids that are still present on the device; used
        // below to avoid linking an album to an item it already holds.
        val mediaIdsByAlbumId = allLinks
            .filter { it.mediaId in deviceIds }
            .groupBy(AlbumLink::albumId)
            .mapValues { (_, linksGroup) ->
                linksGroup.mapTo(HashSet(), AlbumLink::mediaId)
            }

        val mediaLookup = items.associateBy(MediaItem::id)

        // Links to present media with an empty label get the item's current volumeName. This write
        // happens even when no rebinding follows.
        val nameOnlyLinks = allLinks.filter { it.label.isEmpty() && it.mediaId in deviceIds }
        if (nameOnlyLinks.isNotEmpty()) {
            val updatedLinks = nameOnlyLinks.map { link ->
                val item = mediaLookup.getValue(link.mediaId)
                link.copy(label = item.volumeName)
            }
            dao.insertAlbumItems(updatedLinks)
        }

        // Match album entries whose media vanished to a present item with the same key.
        val mediaIdMap: Map<Long, Long> = if (missingLinksByMediaId.isEmpty()) {
            emptyMap()
        } else {
            val itemsByKey = items.groupBy { "${it.displayName}|${it.size}|${it.dateTaken}" }
            val deviceLabels = items.mapTo(HashSet(), MediaItem::volumeName)

            val usedTargets = HashSet<Long>()
            val map = HashMap<Long, Long>()
            // Vanished ids are handled in ascending order and each device item can be claimed
            // once, so when two vanished ids share a key the lower id takes the first free
            // candidate.
            missingLinksByMediaId.entries.sortedBy { it.key }.forEach { (originalId, info) ->
                val labelMatch = info.label
                // A non-empty label must name a volume present on the device and must equal the
                // candidate's volumeName; an empty label matches items on any volume.
                if (labelMatch.isEmpty() || labelMatch in deviceLabels) {
                    // Example: vanished id 10 in albums {1,2}, key a.jpg|100|5, label vol. Present
                    // item 42 with that key on vol, not already in album 1 or 2 and not yet
                    // claimed, gives 10 → 42.
                    val candidate = itemsByKey[info.key].orEmpty().firstOrNull { item ->
                        item.id !in usedTargets &&
                                (labelMatch.isEmpty() || item.volumeName == labelMatch) &&
                                info.ids.none { albumId -> item.id in mediaIdsByAlbumId[albumId].orEmpty() }
                    }
                    if (candidate != null) {
                        usedTargets.add(candidate.id)
                        map[originalId] = candidate.id
                    }
                }
            }
            map
        }

        if (mediaIdMap.isEmpty()) return
        // The old links are captured before the delete so they can be reinserted under the new id.
        // Album id and addedAt are kept, while mediaId, key and label come from the target item.
        val rebindable = allLinks.filter { it.mediaId in mediaIdMap.keys }
        dao.deleteAlbumItemsForMedia(mediaIdMap.keys.toList())
        val rebound = rebindable.map { link ->
            val targetId = mediaIdMap.getValue(link.mediaId)
            val targetItem = mediaLookup.getValue(targetId)
            link.copy(
                mediaId = targetId,
                key = "${targetItem.displayName}|${targetItem.size}|${targetItem.dateTaken}",
                label = targetItem.volumeName
            )
        }
        dao.insertAlbumItems(rebound)
    }

    suspend fun addMediaToAlbum(albumName: String, time: Long, coverMediaId: Long?, coverMediaName: String?, keys: List<String>, mediaItemsSnapshot: ArrayList<MediaItem>, time1: Long): Int {
        val dao = database
        val db = dao.database
        // Maps each key to a media id with capacity size shl 1, and putIfAbsent keeps the first
        // snapshot item when several share a key.
        val keyLookup: MutableMap<String, Long> =
            HashMap<String, Long>(mediaItemsSnapshot.size shl 1).apply {
                mediaItemsSnapshot.forEach { item ->
                    putIfAbsent(
                        "${item.displayName}|${item.size}|${item.dateTaken}",
                        item.id
                    )
                }
            }
        val targetIds = keys.mapNotNull(keyLookup::get).distinct()
        // Counts distinct keys that found no item: keys [A, A, B, C] with only A and B found give
        // 3 − 2 = 1.
        val failures = keys.distinct().size - targetIds.size

        val albums = runDatabaseTask(SelectAllBlock(2, null, 0), db, true, false) as Iterable<TimestampedEntry>
        // The name comparison trims both sides and ignores case, and the first matching album is
        // used.
        val existingAlbum = albums.firstOrNull { it.name.trim().equals(albumName.trim(), ignoreCase = true) }

        val targetAlbumId = if (existingAlbum == null) {
            val newAlbum = TimestampedEntry(
                name = albumName.trim(),
                start = time,
                end = time1,
                coverMediaId = coverMediaId,
                coverMediaName = coverMediaName
            )
            (runDatabaseTask(InsertAlbumBlock(dao, newAlbum, null, 1), db, false, true) as Number).toLong()
        } else {
            // A null cover argument keeps the existing cover, and the album's start and end are
            // left as stored.
            val newCoverId = coverMediaId ?: existingAlbum.coverMediaId
            val newCoverName = coverMediaName ?: existingAlbum.coverMediaName
            val updated = existingAlbum.copy(coverMediaId = newCoverId, coverMediaName = newCoverName)
            runDatabaseTask(UpdateAlbumsBlock(dao, listOf(updated), null, 0), db, false, true)
            existingAlbum.id
        }

        val itemsById = mapOf(*mediaItemsSnapshot.map { it.id to it }.toTypedArray())
        // Every new link is stamped with time1 as addedAt, the same value used as a new album's
        // end.
        val links = targetIds.mapNotNull(itemsById::get).map { item ->
            AlbumLink(
                albumId = targetAlbumId,
                mediaId = item.id,
                key = "${item.displayName}|${item.size}|${item.dateTaken}",
                addedAt = time1,
                label = item.volumeName
            )
        }
        dao.insertAlbumItems(links)

        // Only the unresolved key count is returned; the album id is not.
        return failures
    }

    /** Renames an album (GalleryScreenLambda kind 12's confirm, RenameLambda 27). */
    suspend fun renameAlbum(albumId: Long, name: String) {
        runDatabaseTask(AlbumRenameBlock(name.trim(), albumId), database.database, false, true)
    }

    suspend fun updateAlbumPinnedAt(albumId: Long, pinnedAt: Long?) {
        // pinnedAt is forwarded exactly as given, null included, for the row of albumId.
        runDatabaseTask(AlbumCoverBlock(pinnedAt, albumId, null, 2), database.database, false, true)
    }
}
