package unnamed

import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

/**
 * Session initializers chosen by kind. Kind 4 (compose-ui AndroidPlatformTextInputSession
 * startInputMethod, for [ViewBinder]): a new [InputMethodSession] for [request] that cancels the
 * owner's scope once all its connections are closed.
 */
class SessionFactory(@JvmField val kind: Byte) : (CoroutineScope) -> Any? {
    @JvmField var request: PlatformTextInputMethodRequest? = null
    @JvmField var owner: ViewBinder? = null

    override fun invoke(scope: CoroutineScope): Any? =
        when (kind.toInt()) {
            4 -> InputMethodSession(request!!) { owner!!.scope.cancel() }
            else -> throw IllegalStateException("SessionFactory kind $kind")
        }
}

/** A running session of SessionRunner 2: the job it runs in and the value its factory built. */
class MutexSession(@JvmField val job: Job, @JvmField val value: Any?)

/**
 * Session bodies chosen by kind, run in their own coroutineScope. Kind 2 (compose-ui
 * SessionMutex.withSessionCancellingPrevious): builds a session with [factory], makes it the
 * current one in [pending], cancels the previous one and waits for it, then runs [onStart] with
 * the session's value; the current one is cleared afterwards unless a newer session replaced it.
 * The completion argument is the one the caller passes, unused.
 */
class SessionRunner<R>(
    private val factory: (CoroutineScope) -> Any?,
    private val pending: AtomicReference<Any?>,
    private val onStart: suspend (Any?) -> R,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> R {
    override suspend fun invoke(scope: CoroutineScope): R =
        when (kind.toInt()) {
            2 -> {
                val session = MutexSession(scope.coroutineContext.job, factory(scope))
                (pending.getAndSet(session) as MutexSession?)?.job?.cancelAndJoin()
                try {
                    onStart(session.value)
                } finally {
                    pending.compareAndSet(session, null)
                }
            }
            else -> throw IllegalStateException("SessionRunner kind $kind")
        }
}
