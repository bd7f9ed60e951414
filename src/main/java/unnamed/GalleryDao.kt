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
    private val albumItemAdapter = object : EntityInsertAdapter<AlbumLink>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `album_item` (`albumId`,`mediaId`,`fingerprint`,`addedAt`,`volume`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: AlbumLink) {
            statement.bindLong(1, entity.albumId)
            statement.bindLong(2, entity.mediaId)
            statement.bindText(3, entity.key)
            statement.bindLong(4, entity.addedAt)
            statement.bindText(5, entity.label)
        }
    }

    suspend fun insertAlbumItems(links: List<AlbumLink>) {
        performSuspending(database, false, true) { connection -> albumItemAdapter.insert(connection, links) }
    }

    suspend fun deleteAlbumItemsForMedia(mediaIds: List<Long>) {
        val builder = StringBuilder()
        builder.append("DELETE FROM album_item WHERE mediaId IN (")
        appendPlaceholders(builder, mediaIds.size)
        val sql = builder.append(")").toString()
        performSuspending(database, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                var index = 1
                for (id in mediaIds) {
                    statement.bindLong(index, id)
                    index++
                }
                statement.step()
            }
        }
    }
}
