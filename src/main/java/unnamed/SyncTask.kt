package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Launched on IO by ServiceFactory once the MediaIndexSync is built. Each permission level
 * restarts the index reload (ImportMessageCoroutine kind 0): NONE clears the lists, any other
 * level loads the index and then follows MediaStore changes.
 */
class SyncTask(
    private val owner: MediaIndexSync,
    completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.statusFlow.collectLatest(ImportMessageCoroutine(owner))
    }
}
