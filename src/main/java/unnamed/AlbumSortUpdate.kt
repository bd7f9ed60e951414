package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Stores the sort order chosen for an album in its sort column; null is the default order
 * (OverscrollBlock kind 1, the album counterpart of DataSuspendLambda kind 10 for folders).
 */
class AlbumSortUpdate(
    private val sort: String?,
    private val albumId: Long,
    private val kind: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("UPDATE album SET sort = ? WHERE id = ?")
        try {
            if (sort == null) statement.bindNull(1) else statement.bindText(1, sort)
            statement.bindLong(2, albumId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
