package unnamed

import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.Continuation

/**
 * A query run on a database connection: kind 4 reads the `fact` rows of [sql] with [args] bound
 * as its parameters. The third constructor slot is the unused completion of the lambda form.
 */
class QueryLambda(
    private val sql: String,
    private val args: List<Long>,
    completion: Continuation<Any?>?,
    private val kind: Byte,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        connection.prepare(sql).use { statement ->
            var index = 1
            for (id in args) {
                statement.bindLong(index, id)
                index++
            }
            FactDao.readFacts(statement)
        }
}
