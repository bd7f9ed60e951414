package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** androidx.sqlite's SQLiteConnection.execSQL, taking the connection as its first argument (GalleryDatabaseSchema's calls). */
object ConnectionSql {
    @JvmStatic
    fun execSql(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
