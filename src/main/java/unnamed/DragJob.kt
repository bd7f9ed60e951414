package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The two settle animations PhotoScheduler kind 4 runs side by side when a dismiss drag is let go
 * short of dismissing: kind 0 brings the content back to offset 0, kind 1 brings alpha back to 1.
 */
class DragJob(
    private val controller: DragController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            controller.offset.animateTo(0f)
        } else {
            controller.alpha.animateTo(1f)
        }
    }
}
