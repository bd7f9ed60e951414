package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * LaunchedEffect of SelectionComponents.SyncStatus (kind 3), restarted whenever a sync starts or
 * ends: the spinner shows only once a sync has run for a moment (so a quick one does not flash it),
 * and goes as soon as none runs.
 */
class SyncIndicatorEffect(
    private val showProgress: MutableState<Boolean>,
    private val status: State<SyncStatusInfo?>,
    completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (status.value == null) {
            showProgress.value = false
        } else {
            delay(500)
            showProgress.value = true
        }
    }
}
