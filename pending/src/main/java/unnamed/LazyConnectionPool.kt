/*
 * Lends one lazily opened connection to suspending blocks. Each outermost call wraps it in a fresh
 * TransactionalSqlRunner and publishes that runner in the coroutine context, so nested calls reuse
 * it. The first call creates the connection through initConnectionPool, under either a
 * ReentrantLock or runGuarded. close sets the closed flag and closes the connection only if it
 * exists.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import androidx.sqlite.throwSQLiteException

class LazyConnectionPool(
    internal val sqlDriver: ExecuteLambda,
    private val driverSource: DatabaseTransactionFunction,
    private val initGuard: InitGuard,
    private val poolKey: PoolKey
) : AutoCloseable {
    private val initLock = ReentrantLock()
    internal lateinit var connection: Connection

    @Volatile
    private var closed: Boolean = false

    suspend fun <R> useConnection(readOnly: Boolean, block: suspend (TransactionalSqlRunner) -> R): R {
        // A closed pool rejects new calls up front with SQLite code 21.
        if (closed) throwSQLiteException(21, "Connection pool is closed")

        val poolEntry = coroutineContext[poolKey] as PoolEntry?
        val existingRunner = poolEntry?.runner
        // A nested call finds the outer PoolEntry in its context and shares that runner instead of
        // building a second one.
        if (existingRunner != null) {
            return block(existingRunner)
        }

        if (!::connection.isInitialized) {
            initConnectionPool(InitAction(this, null))
        }

        val chain = TransactionalSqlRunner(driverSource, connection, AtomicInteger(0))
        val entry = PoolEntry(poolKey, chain)

        return withContext(entry) { block(chain) }
    }

    private suspend fun initConnectionPool(init: InitAction) {
        val lock = initLock

        // The lock path is taken only on Android, when the job key yields JobStatus.DEFAULT and
        // the coroutine is named RoomSupportSQLiteTransaction; every other caller goes through
        // runGuarded.
        val shouldRunDirectly = DeviceInfo.platform == Platform.ANDROID &&
                coroutineContext[JobKey.KEY] == JobStatus.DEFAULT &&
                coroutineContext[CoroutineNameKey.KEY]?.let {
                    it.name
                } == "RoomSupportSQLiteTransaction"

        if (shouldRunDirectly) {
            // Captured before locking so that, after init, the code can tell whether it resumed on
            // another thread; in that case the lock stays held and an error is raised.
            val currentThreadId = Thread.currentThread().id
            lock.lock()
            try {
                init.invoke()
            } catch (e: Throwable) {
                if (currentThreadId == Thread.currentThread().id) {
                    lock.unlock()
                    throw e
                }
                error("Resumed on a different thread during connection pool initialization. This can occur when Room's SupportSQLite wrapper is used with a suspending driver. Please report this issue at https://issuetracker.google.com/issues/new?component=413107&template=1096568.")
            }
            // The lock can only be released by the thread that acquired it
            if (currentThreadId == Thread.currentThread().id) {
                lock.unlock()
                return
            }
            error("Resumed on a different thread during connection pool initialization. This can occur when Room's SupportSQLite wrapper is used with a suspending driver. Please report this issue at https://issuetracker.google.com/issues/new?component=413107&template=1096568.")
        } else {
            runGuarded(initGuard) {
                init.invoke()
            }
        }
    }

    override fun close() {
        closed = true
        if (::connection.isInitialized) {
            // An unused pool only sets the flag.
            connection.close()
        }
    }
}
