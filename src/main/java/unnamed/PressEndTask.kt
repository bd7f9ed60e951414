package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope

/**
 * Launched when a press ends: the press kept in [state] is released into [target], or cancelled
 * when the press was not [released]; nothing is emitted if no press was emitted.
 */
class PressEndTask(
    private val state: PressState,
    private val released: Boolean,
    private val target: MutableInteractionSource,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val press = state.press ?: return
        target.emit(if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press))
        state.press = null
    }
}
