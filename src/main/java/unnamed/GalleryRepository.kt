/*
 * Reads, upserts and deletes rows of the source table, matched by their key column. Reads run
 * read-only without a transaction and map rows through readRows. Writes run read-write inside a
 * transaction. An upsert tries the INSERT first and, on a conflict, runs the UPDATE for the same
 * key, so a row is either created or overwritten in place. Both statements bind their first six
 * parameters through bindRow, so their column values agree.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import sh.hnet.gallery.facts.GalleryDatabase

/** DAO of the `source` table: one row per folder/source key. */
class GalleryRepository(@JvmField val database: GalleryDatabase) {
    /**
     * The INSERT has no OR clause, so a clash on key makes it fail. The upsert adapter turns that
     * failure into the UPDATE below.
     */
    private val upsertAdapter: EntityUpsertAdapter<SourceRow> = EntityUpsertAdapter(
        object : EntityInsertAdapter<SourceRow>() {
            override fun createQuery(): String =
                "INSERT INTO `source` (`key`,`state`,`chosenByUser`,`pinnedAt`,`sort`,`lastSeenAt`) VALUES (?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: SourceRow) {
                bindRow(statement, entity)
            }
        },
        object : EntityDeleteOrUpdateAdapter<SourceRow>() {
            override fun createQuery(): String =
                "UPDATE `source` SET `key` = ?,`state` = ?,`chosenByUser` = ?,`pinnedAt` = ?,`sort` = ?,`lastSeenAt` = ? WHERE `key` = ?"

            override fun bind(statement: SQLiteStatement, entity: SourceRow) {
                bindRow(statement, entity)
                // Parameter 7 is the WHERE key and holds the row's own key, so SET `key` = ?
                // rewrites the key to the same value and the row keeps its identity.
                statement.bindText(7, entity.key)
            }
        },
    )

    /**
     * Returns every row, in whatever order SQLite yields them, since there is no ORDER BY.
     */
    suspend fun loadRows(): List<SourceRow> =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM source").use { readRows(it) }
        }

    suspend fun getByKey(key: String): SourceRow? =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM source WHERE `key` = ?").use {
                it.bindText(1, key)
                // Only the first matching row is kept; the result is null when no row matches.
                readRows(it).firstOrNull()
            }
        }

    suspend fun upsert(row: SourceRow) {
        performSuspending(database, false, true) { connection -> upsertAdapter.upsert(connection, row) }
    }

    suspend fun upsertRows(rows: List<SourceRow>) {
        // The whole list is upserted in one transaction, and each row is inserted or updated on
        // its own.
        performSuspending(database, false, true) { connection -> upsertAdapter.upsert(connection, rows) }
    }

    suspend fun deleteRows(keys: List<String>) {
        val builder = StringBuilder()
        builder.append("DELETE FROM source WHERE `key` IN (")
        // The same IN-list build as the album-link delete: keys ["a", "b"] give "... IN (?,?)",
        // and an empty list deletes nothing.
        appendPlaceholders(builder, keys.size)
        val sql = builder.append(")").toString()
        performSuspending(database, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                var index = 1
                for (key in keys) {
                    // Keys are bound as text, 1-based, in list order.
                    statement.bindText(index, key)
                    index++
                }
                statement.step()
            }
        }
    }

    companion object {
        private fun bindRow(statement: SQLiteStatement, entity: SourceRow) {
            statement.bindText(1, entity.key)
            statement.bindText(2, entity.state)
            // Written with bindBoolean and read back with getBoolean, so both ends use the same
            // integer encoding.
            statement.bindBoolean(3, entity.chosenByUser)
            // A null pinnedAt or sort is bound as an explicit NULL; readRows turns these back into
            // null through isNull.
            entity.pinnedAt?.let { statement.bindLong(4, it) } ?: statement.bindNull(4)
            entity.sort?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
            statement.bindLong(6, entity.lastSeenAt)
        }

        /** Reads every row of a `SELECT * FROM source ...` statement. */
        @JvmStatic
        fun readRows(statement: SQLiteStatement): List<SourceRow> {
            val names = statement.getColumnNames()
            // Positions are looked up by name once. Each step then builds one SourceRow, checking
            // the nullable columns with isNull first.
            val key = names.indexOf("key")
            val state = names.indexOf("state")
            val chosenByUser = names.indexOf("chosenByUser")
            val pinnedAt = names.indexOf("pinnedAt")
            val sort = names.indexOf("sort")
            val lastSeenAt = names.indexOf("lastSeenAt")
            val rows = ArrayList<SourceRow>()
            while (statement.step()) {
                rows += SourceRow(
                    statement.getText(key),
                    statement.getText(state),
                    statement.getBoolean(chosenByUser),
                    if (statement.isNull(pinnedAt)) null else statement.getLong(pinnedAt),
                    if (statement.isNull(sort)) null else statement.getText(sort),
                    statement.getLong(lastSeenAt),
                )
            }
            return rows
        }
    }
}
