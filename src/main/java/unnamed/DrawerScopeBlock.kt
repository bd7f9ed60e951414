package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The drawer StateUpdateCoroutine's stage 0 hands its block to (only named there). */
interface DrawerController

/**
 * Stage 0 of StateUpdateCoroutine, run in its own coroutineScope: hands the drawer and the flag to
 * [block]. The completion argument is the one the caller passes, unused.
 */
class DrawerScopeBlock(
    private val animated: Boolean,
    private val drawer: DrawerController,
    private val block: (Any?, Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = block(drawer, animated)
}
