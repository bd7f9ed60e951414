package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

/**
 * The job LoadSettingsBlock kind 2 launches (kind 3): it cancels the previous run of [holder] and
 * waits for it to end, so two runs never overlap, then runs the holder's block.
 */
class SqlSuspendLambda(
    private val previous: Job?,
    private val holder: FileHolder,
    completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        previous?.cancelAndJoin()
        holder.block?.invoke()
    }
}
