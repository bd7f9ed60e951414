package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * A scope whose work ([execute]) runs in [context] until it is [closed].
 */
interface ClosableScope {
    val closed: AtomicBoolean
    val context: CoroutineContext
    suspend fun execute(): Any?
}
