package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** One effect of a [ReceiverState]: kind 1 runs its first effect, kind 2 its second. */
class EffectMode(
    private val state: ReceiverState,
    completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 1) state.first() else state.second()
    }
}
