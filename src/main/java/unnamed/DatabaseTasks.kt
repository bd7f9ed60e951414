package unnamed

import sh.hnet.gallery.facts.GalleryDatabase
import androidx.room.Transactor
import androidx.room.useReaderConnection
import androidx.room.useWriterConnection

suspend fun runDatabaseTask(
    block: suspend (Any?) -> Any?,
    database: GalleryDatabase,
    readOnly: Boolean,
    transactional: Boolean
): Any? {
    // Room's reader/writer connection runs the block on the database's query or transaction
    // context; the writer one tells observers of the written tables afterwards.
    val work: suspend (Transactor) -> Any? = { transactor ->
        if (transactional) {
            val type = if (readOnly) Transactor.SQLiteTransactionType.DEFERRED else Transactor.SQLiteTransactionType.IMMEDIATE
            transactor.withTransaction(type) { block(this) }
        } else {
            block(transactor)
        }
    }
    return if (readOnly) database.useReaderConnection(work) else database.useWriterConnection(work)
}
