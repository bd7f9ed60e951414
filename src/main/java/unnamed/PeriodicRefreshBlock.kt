/*
 * Runs as a coroutine body that, when both enable flags hold, marks the state running, gives one
 * haptic pulse and calls the controller at once, then again after 400 ms and every 80 ms after
 * that until cancelled.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PeriodicRefreshBlock(
    private val enabled: Boolean,
    private val host: HapticFeedback,
    private val controller: Function0<Any?>,
    private val enabledFlow: MutableState<Boolean>,
    private val runningFlow: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (!enabledFlow.value || !enabled) return
        runningFlow.value = true
        performHapticFeedback(host, 26)
        controller.invoke()
        // Within the first second the controller therefore runs about nine times: at 0, 400, 480
        // and so on up to 960 ms.
        delay(400)
        // repeats until the coroutine is cancelled
        while (true) {
            controller.invoke()
            delay(80)
        }
    }
}
