package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Observer registered by GalleryTaskCoroutine2 kind 10: each [startEvent] launches [block] in
 * [scope] (one run at a time under [mutex]) and keeps its job in [jobRef], each [stopEvent]
 * cancels that job, and ON_DESTROY resumes [continuation] so the waiting body can finish.
 */
class LifecycleRunner : LifecycleEventObserver {
    @JvmField var startEvent: Lifecycle.Event? = null
    @JvmField var stopEvent: Lifecycle.Event? = null
    @JvmField var jobRef: Ref.ObjectRef<Any?>? = null
    @JvmField var scope: CoroutineScope? = null
    @JvmField var continuation: CancellableWaiter? = null
    @JvmField var mutex: Mutex? = null
    @JvmField var block: (suspend CoroutineScope.() -> Unit)? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val ref = jobRef!!
        if (event == startEvent) {
            val run = block!!
            val lock = mutex!!
            ref.element = scope!!.launch {
                lock.withLock { coroutineScope { run() } }
            }
            return
        }
        if (event == stopEvent) {
            (ref.element as Job?)?.cancel()
            ref.element = null
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            @Suppress("UNCHECKED_CAST")
            (continuation as kotlin.coroutines.Continuation<Unit>).resume(Unit)
        }
    }
}
