package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A pointer-gesture handler: [handle] runs its gesture detection in a pointer-input scope
 * (SuspendDispatchLambda kind 19, the pointerInput block handing its scope on); [source] is the
 * frame clock its drag updates are timed by (OverscrollBlock kind 3).
 */
interface GestureHandler {
    val source: MonotonicFrameClock

    suspend fun handle(scope: PointerInputScope)
}

/** The time of the next frame of this clock, in milliseconds. */
suspend fun MonotonicFrameClock.frameTime(): Long = withFrameMillis { it }

/**
 * Handlers.defaultHandler (SuspendDispatchLambda kind 17, a flow block over a captured list):
 * emits the items of the list in order to the collector.
 */
object Handlers {
    @JvmField val defaultHandler = ListEmitter()

    class ListEmitter {
        suspend fun handle(items: List<*>, scope: FlowCollector<Any?>) {
            for (item in items) {
                scope.emit(item)
            }
        }
    }
}
