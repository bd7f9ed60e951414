package unnamed

import androidx.room.PooledConnection
import kotlin.coroutines.Continuation

// The database steps of AlbumItemRepository, each handed to runDatabaseTask, which runs it on a
// reader or writer connection. Values always go in as bound arguments.

/** Reads a whole table: kind 0 the album rows, kind 1 the album_item rows. */
class SelectAllBlock(
    private val arity: Int,
    private val completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(connection: Any?): Any? =
        if (kind == 0) {
            (connection as PooledConnection).usePrepared("SELECT * FROM album") { GalleryDao.readAlbums(it) }
        } else {
            (connection as PooledConnection).usePrepared("SELECT * FROM album_item") { GalleryDao.readAlbumItems(it) }
        }
}

/** Runs a DELETE whose placeholders take the ids in order (kind 0 albums, kind 1 album items). */
class DeleteInBlock(
    private val sql: String,
    private val ids: List<Long>,
    private val completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(connection: Any?): Any? =
        (connection as PooledConnection).usePrepared(sql) { statement ->
            var index = 1
            for (id in ids) {
                statement.bindLong(index, id)
                index++
            }
            statement.step()
            Unit
        }
}

/** The album_item rows of one album. */
class AlbumItemsByAlbumBlock(
    private val albumId: Long,
    private val completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(connection: Any?): Any? =
        (connection as PooledConnection).usePrepared("SELECT * FROM album_item WHERE albumId = ?") {
            it.bindLong(1, albumId)
            GalleryDao.readAlbumItems(it)
        }
}

/** Runs "DELETE ... WHERE albumId = ? AND mediaId IN (...)": the album first, then the media ids. */
class DeleteAlbumItemsBlock(
    private val sql: String,
    private val albumId: Long,
    private val mediaIds: List<Long>,
    private val completion: Continuation<Any?>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(connection: Any?): Any? =
        (connection as PooledConnection).usePrepared(sql) { statement ->
            statement.bindLong(1, albumId)
            var index = 2
            for (id in mediaIds) {
                statement.bindLong(index, id)
                index++
            }
            statement.step()
            Unit
        }
}

/** Records that items were just added to an album (its lastAddedAt). */
class AlbumTouchBlock(
    private val time: Long,
    private val albumId: Long,
    private val completion: Continuation<Any?>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(connection: Any?): Any? =
        (connection as PooledConnection).usePrepared("UPDATE album SET lastAddedAt = ? WHERE id = ?") {
            it.bindLong(1, time)
            it.bindLong(2, albumId)
            it.step()
            Unit
        }
}

/** Inserts an album row (a new id) and returns the id it got. */
class InsertAlbumBlock(
    private val dao: GalleryDao,
    private val album: TimestampedEntry,
    private val completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(connection: Any?): Any? {
        val pooled = connection as PooledConnection
        pooled.usePrepared("INSERT INTO album (name, createdAt, lastAddedAt, pinnedAt, sort) VALUES (?, ?, ?, ?, ?)") {
            bindAlbum(it, album)
            it.step()
        }
        return pooled.usePrepared("SELECT last_insert_rowid()") {
            it.step()
            it.getLong(0)
        }
    }
}

/** Writes the given album rows back by id, inserting those deleted since (the undo of a delete). */
class UpdateAlbumsBlock(
    private val dao: GalleryDao,
    private val albums: List<TimestampedEntry>,
    private val completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(connection: Any?): Any? {
        val pooled = connection as PooledConnection
        for (album in albums) {
            pooled.usePrepared("INSERT OR REPLACE INTO album (name, createdAt, lastAddedAt, pinnedAt, sort, id) VALUES (?, ?, ?, ?, ?, ?)") {
                bindAlbum(it, album)
                it.bindLong(6, album.id)
                it.step()
            }
        }
        return Unit
    }
}

/** Sets an album's coverMediaId, which the album row keeps in its pinnedAt column. */
class AlbumCoverBlock(
    private val coverMediaId: Long?,
    private val albumId: Long,
    private val completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(connection: Any?): Any? =
        (connection as PooledConnection).usePrepared("UPDATE album SET pinnedAt = ? WHERE id = ?") {
            if (coverMediaId == null) it.bindNull(1) else it.bindLong(1, coverMediaId)
            it.bindLong(2, albumId)
            it.step()
            Unit
        }
}

private fun bindAlbum(statement: androidx.sqlite.SQLiteStatement, album: TimestampedEntry) {
    statement.bindText(1, album.name)
    statement.bindLong(2, album.start)
    statement.bindLong(3, album.end)
    if (album.coverMediaId == null) statement.bindNull(4) else statement.bindLong(4, album.coverMediaId)
    if (album.coverMediaName == null) statement.bindNull(5) else statement.bindText(5, album.coverMediaName)
}

/** A media id that vanished from MediaStore: its fingerprint, volume and the albums it was in. */
data class AlbumIndex(val key: String, val label: String, val ids: Set<Long>)

/** Gives an album a new name. */
class AlbumRenameBlock(
    private val name: String,
    private val albumId: Long,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(connection: Any?): Any? =
        (connection as PooledConnection).usePrepared("UPDATE album SET name = ? WHERE id = ?") {
            it.bindText(1, name)
            it.bindLong(2, albumId)
            it.step()
            Unit
        }
}
