/*
 * Stores and removes album-to-media links and reads album and link rows. Writes go through
 * performSuspending as read-write calls inside a transaction. insertAlbumItems hands the whole
 * list to the insert adapter. deleteAlbumItemsForMedia builds an IN list sized to its ids. The
 * companion readers step a statement the caller has prepared until it is exhausted and map each
 * row; they neither bind nor close it.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import sh.hnet.gallery.facts.GalleryDatabase

/** DAO of the `album` and `album_item` tables. */
class GalleryDao(@JvmField val database: GalleryDatabase) {
    // A link already stored for the same album and media id is replaced, so a re-inserted link
    // carries its new fingerprint and volume.
    val albumItemAdapter: EntityInsertAdapter<AlbumLink> = object : EntityInsertAdapter<AlbumLink>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `album_item` (`albumId`,`mediaId`,`fingerprint`,`addedAt`,`volume`) VALUES (?,?,?,?,?)"

        // Parameter positions follow the column list in createQuery: key fills fingerprint and
        // label fills volume, the same pairing readAlbumItems uses when it reads rows back.
        override fun bind(statement: SQLiteStatement, entity: AlbumLink) {
            statement.bindLong(1, entity.albumId)
            statement.bindLong(2, entity.mediaId)
            statement.bindText(3, entity.key)
            statement.bindLong(4, entity.addedAt)
            statement.bindText(5, entity.label)
        }
    }

    suspend fun insertAlbumItems(links: List<AlbumLink>) {
        // All links are written inside one transaction, so an exception partway through leaves
        // none of this batch stored.
        performSuspending(database, false, true) { connection -> albumItemAdapter.insert(connection, links) }
    }

    suspend fun deleteAlbumItemsForMedia(mediaIds: List<Long>) {
        val builder = StringBuilder()
        builder.append("DELETE FROM album_item WHERE mediaId IN (")
        // appendPlaceholders writes one comma-separated ? per id, so ids [4, 9, 12] give "... IN
        // (?,?,?)". An empty list gives "IN ()", which SQLite accepts and which deletes nothing.
        appendPlaceholders(builder, mediaIds.size)
        val sql = builder.append(")").toString()
        performSuspending(database, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                var index = 1
                for (id in mediaIds) {
                    // Placeholders are 1-based and bound in list order, so their count matches the
                    // placeholders appended above.
                    statement.bindLong(index, id)
                    index++
                }
                // A single step runs the DELETE, which returns no rows.
                statement.step()
            }
        }
    }

    companion object {
        /** Reads every row of a `SELECT * FROM album ...` statement. */
        @JvmStatic
        fun readAlbums(statement: SQLiteStatement): List<TimestampedEntry> {
            // Column positions are looked up once by name, so the mapping holds whatever order
            // SELECT * lists the columns in; each row is then read by index.
            val names = statement.getColumnNames()
            val id = names.indexOf("id")
            val name = names.indexOf("name")
            val createdAt = names.indexOf("createdAt")
            val lastAddedAt = names.indexOf("lastAddedAt")
            val pinnedAt = names.indexOf("pinnedAt")
            val sort = names.indexOf("sort")
            val rows = ArrayList<TimestampedEntry>()
            while (statement.step()) {
                rows += TimestampedEntry(
                    statement.getLong(id),
                    statement.getText(name),
                    statement.getLong(createdAt),
                    statement.getLong(lastAddedAt),
                    if (statement.isNull(pinnedAt)) null else statement.getLong(pinnedAt),
                    if (statement.isNull(sort)) null else statement.getText(sort),
                )
            }
            return rows
        }

        /** Reads every row of a `SELECT * FROM album_item ...` statement. */
        @JvmStatic
        fun readAlbumItems(statement: SQLiteStatement): List<AlbumLink> {
            val names = statement.getColumnNames()
            val albumId = names.indexOf("albumId")
            val mediaId = names.indexOf("mediaId")
            val fingerprint = names.indexOf("fingerprint")
            val addedAt = names.indexOf("addedAt")
            val volume = names.indexOf("volume")
            val rows = ArrayList<AlbumLink>()
            while (statement.step()) {
                // fingerprint goes into key and volume into label, mirroring the adapter's
                // binding.
                rows += AlbumLink(
                    statement.getLong(albumId),
                    statement.getLong(mediaId),
                    statement.getText(fingerprint),
                    statement.getLong(addedAt),
                    statement.getText(volume),
                )
            }
            return rows
        }
    }
}
