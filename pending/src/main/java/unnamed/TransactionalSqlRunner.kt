/*
 * Runs SQL statements on a JobDatabase. When a transaction is active, each statement is wrapped
 * and sent through the statement factory; otherwise it is prepared directly on the database.
 * emitInTransaction runs a setup block on the shared context, records the flow source once the
 * incremented counter is positive, and runs the caller's block with an emitter over this runner.
 * It then runs a cleanup block in finally, whether the block succeeded or threw.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class TransactionalSqlRunner : SqlRunner, SqlSource {
    lateinit var statementFactory: StatementFactory
    lateinit var database: JobDatabase
    lateinit var activeCount: AtomicInteger
    // Set while a transaction opened through emitInTransaction is running.
    var sharedFlow: FlowSource? = null

    /**
     * Hands the database itself to the wrapped operation and returns whatever the operation
     * produces.
     */
    override suspend fun withConnection(op: WrappedSuspendCoroutine): Any? {
        return op.invoke(database)
    }

    override suspend fun executeStatement(expr: String, op: suspend (AutoCloseable) -> Any?): Any? {
        if (hasActiveTransaction()) {
            // While a transaction is open, the work is wrapped in a TransactionLambda for the
            // factory to run, and no statement is prepared here.
            return statementFactory.invoke(TransactionLambda(this, expr, op, null))
        }
        // use closes the prepared statement after op returns or throws.
        return database.prepare(expr).use { statement -> op(statement) }
    }

    suspend fun hasActiveTransaction(): Boolean {
        // Either a flow source set by emitInTransaction or a transaction already open on the
        // underlying connection counts as active.
        return sharedFlow != null || database.connection.db.inTransaction()
    }

    suspend fun emitInTransaction(expr: FlowSource, op: suspend (FlowEmitter) -> Any?): Any? {
        // The setup block finishes on the shared context before the counter is incremented.
        withContext(ContextProvider.shared, SetupBlock(expr, this, null, 8.toByte()))
        if (activeCount.incrementAndGet() > 0) {
            sharedFlow = expr
        }
        // The flag starts true and is cleared only in the catch, together with storing the error
        // in the ref.
        val active = Flag()
        active.enabled = true
        val ref = Ref.ObjectRef<Any?>()
        try {
            return op(FlowEmitter(this))
        } catch (error: Throwable) {
            active.enabled = false
            ref.element = error
            throw error
        } finally {
            // The cleanup sees through the flag and the ref whether the block failed.
            withContext(ContextProvider.shared, CleanupBlock(this, active, ref, null, 5.toByte()))
        }
    }

    suspend fun launchInTransaction(source: FlowSource, op: suspend (FlowEmitter) -> Any?): Any? {
        // Unlike emitInTransaction, the whole block goes to the statement factory wrapped in an
        // ActionHandler.
        return statementFactory.invoke(ActionHandler(this, source, op, null, 3.toByte()))
    }
}
