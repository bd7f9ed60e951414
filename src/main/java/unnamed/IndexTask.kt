package unnamed

import androidx.room.util.performSuspending
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched on IO by ServiceFactory once the GeoPageCache is built (kind 5): reads every stored
 * fact into pageFlow, keyed by media id. Until then pageFlow is null and pruneFacts returns at
 * once.
 */
class IndexTask(
    private val engine: GeoPageCache,
    completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rows = performSuspending(engine.store.database, true, false) { connection ->
            connection.prepare("SELECT * FROM fact").use { FactDao.readFacts(it) }
        }
        engine.pageFlow.value = rows.associateBy { it.id }
    }
}
