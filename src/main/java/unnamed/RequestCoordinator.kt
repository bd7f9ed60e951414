/*
 * Lets one snackbar request at a time wait for its outcome: execute takes the mutex, publishes the
 * request with its continuation in observable state, suspends until that continuation is resumed,
 * and clears the state afterwards; requestShort wraps a message with Short duration.
 */
package unnamed

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RequestCoordinator {

    val mutex = Mutex()

    val activeRequest = mutableStateOf<SnackbarRequest?>(null)

    val currentRequest: SnackbarRequest?
        get() = activeRequest.value

    suspend fun execute(request: SnackbarVisuals): Any? {
        return mutex.withLock {
            try {
                suspendCancellableCoroutine<Any?> { continuation ->
                    activeRequest.value = SnackbarRequest(request, continuation)
                }
            } finally {
                // Runs on resume and on cancellation, so no stale request stays visible while the
                // next caller takes the lock.
                activeRequest.value = null
            }
        }
    }

    suspend fun requestShort(value: String, started: String? = null): Any? {
        return execute(
            SnackbarMessage(
                value = value,
                started = started,
                mode = SnackbarDuration.Short
            )
        )
    }
}
