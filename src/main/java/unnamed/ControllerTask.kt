package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspend blocks over a TileLayout, chosen by kind. Kind 21: the single tap of ZoomGestureLoop,
 * run once the double-tap window (300 ms) has passed; a following tap cancels it first.
 */
class ControllerTask(
    private val controller: TileLayout,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            21 -> {
                delay(300L)
                controller.onTap()
            }
        }
    }
}
