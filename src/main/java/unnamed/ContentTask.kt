package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** One job of a [ContentHolder]: kind 4 runs its first job, kind 5 its second. */
class ContentTask(
    private val content: ContentHolder,
    completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 4) content.first() else content.second()
    }
}
