package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One job of a [SyncState], launched by LoadSettingsBlock kind 25 when its flag is set: kind 0
 * refresh, 1 cleanup, 2 index, 3 upload. It runs the state's task of that kind, then clears the
 * flag.
 */
class ValueStateTask(
    private val state: SyncState,
    completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.tasks[kind.toInt()]()
        val flags = state.flags
        when (kind.toInt()) {
            0 -> flags.refreshPending.value = false
            1 -> flags.cleanupPending.value = false
            2 -> flags.indexPending.value = false
            else -> flags.uploadPending.value = false
        }
    }
}
