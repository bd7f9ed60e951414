/*
 * Text-input session host whose coroutine context comes from scope; its lateinit fields must be
 * set before use. runSuspend builds a SessionFactory carrying the request and this binder, wraps
 * stateOwner in a ListenerHost as the start callback, then runs SessionRunner with pendingRef
 * inside coroutineScope.
 */
package unnamed

import android.view.View
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class ViewBinder : CoroutineScope {
    lateinit var view: View
    lateinit var stateOwner: TextInputService
    lateinit var scope: CoroutineScope
    lateinit var pendingRef: AtomicReference<Any?>

    /**
     * Reading this before scope is assigned throws, because scope is lateinit.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    suspend fun runSuspend(request: PlatformTextInputMethodRequest): Nothing {
        val pending = pendingRef
        val factory = SessionFactory(4.toByte())
        factory.request = request
        factory.owner = this
        @Suppress("UNCHECKED_CAST")
        val onStart = SuspendDispatchLambda(ListenerHost(stateOwner), null, 5.toByte()) as suspend (Any?) -> Nothing
        // Runs the session until the caller is cancelled; it never returns normally.
        coroutineScope(SessionRunner(factory, pending, onStart, null, 2.toByte()))
    }
}
