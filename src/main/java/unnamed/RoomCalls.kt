package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/**
 * Room's performSuspending with the block first, as the repositories' sort updates call it; hands
 * on to androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block).
 */
object RoomCalls {
    suspend fun <R> performSuspending(
        block: (SQLiteConnection) -> R,
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
    ): R = performSuspending(db, isReadOnly, inTransaction) { connection -> block(connection) }
}
