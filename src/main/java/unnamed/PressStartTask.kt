package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * Launched when a press starts (kind 2, TimedRefreshCoroutine): emits a press at [offset] into
 * [target] and keeps it in [state] for [PressEndTask].
 */
class PressStartTask(
    private val state: PressState,
    private val offset: Offset,
    private val target: MutableInteractionSource,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val press = PressInteraction.Press(offset)
        target.emit(press)
        state.press = press
    }
}
