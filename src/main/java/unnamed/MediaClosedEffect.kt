package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Kind 0: LaunchedEffect block of the root screen, keyed on whether the viewer is closed: once
 * no item is open, the info panel is closed with it (completion unused).
 */
class MediaClosedEffect(
    private val openedMediaState: MutableState<*>,
    private val infoPanelState: MutableState<Any?>,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (openedMediaState.value == null) {
            infoPanelState.value = null
        }
    }
}
