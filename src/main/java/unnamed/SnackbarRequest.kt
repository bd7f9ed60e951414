package unnamed

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SnackbarVisuals
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** The message RequestCoordinator shows: text, optional action label, how long it stays. */
class SnackbarMessage(
    value: String,
    started: String?,
    mode: SnackbarDuration,
) : SnackbarVisuals {
    override val message: String = value
    override val actionLabel: String? = started
    override val withDismissAction: Boolean = false
    override val duration: SnackbarDuration = mode
}

/**
 * The message on screen and the caller waiting for it: the action resumes the caller with
 * [SnackbarResult.ActionPerformed], a dismissal with [SnackbarResult.Dismissed].
 */
class SnackbarRequest(
    override val visuals: SnackbarVisuals,
    private val continuation: CancellableContinuation<Any?>,
) : SnackbarData {
    override fun performAction() {
        if (continuation.isActive) continuation.resume(SnackbarResult.ActionPerformed)
    }

    override fun dismiss() {
        if (continuation.isActive) continuation.resume(SnackbarResult.Dismissed)
    }
}
