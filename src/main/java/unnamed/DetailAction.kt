package unnamed

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The action of a restore message (FetchUriCoroutine kinds 2, 3 and 4): hands the message's
 * details to [target], where the screen shows them.
 */
class DetailAction(private val kind: Byte) : (Any?) -> Unit {
    @JvmField
    var target: MutableState<Any?>? = null

    override fun invoke(details: Any?) {
        target!!.value = details
    }
}

/**
 * Shows [message] with [actionLabel] in [host] from [scope] without waiting; when the action is
 * taken, [action] gets [details].
 */
fun showDetailsSnackbar(
    scope: CoroutineScope,
    host: RequestCoordinator,
    message: String,
    details: String?,
    actionLabel: String,
    action: (Any?) -> Unit,
) {
    scope.launch {
        if (host.requestShort(message, actionLabel) === SnackbarResult.ActionPerformed) {
            action(details)
        }
    }
}
