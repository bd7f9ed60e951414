package unnamed

import androidx.compose.ui.platform.PlatformTextInputMethodRequest

/**
 * The project's copy of compose-ui's InputMethodSession (AndroidPlatformTextInputSession): one
 * input-method [request] of a [ViewBinder] session, built by SessionFactory 4 and disposed by
 * SuspendDispatchLambda 5 when that session is cancelled. The library class is private to its
 * file, so it can't be named from here. Only what these callers use is copied; the input
 * connections the library hands out (createInputConnection, which calls [onAllConnectionsClosed]
 * once the last one closes) are asked for by nothing here.
 */
class InputMethodSession(
    @JvmField val request: PlatformTextInputMethodRequest,
    @JvmField val onAllConnectionsClosed: () -> Unit,
) {
    /** Whether the session was disposed. */
    @Volatile
    var disposed = false
        private set

    /** Marks the session disposed. */
    fun dispose() {
        disposed = true
    }
}
