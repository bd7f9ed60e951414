package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A value whose [state] records whether it has been handled (markHandled sets the flag).
 */
class TrackedValue(@JvmField val state: State) {
    class State {
        @JvmField val handled: Any = AtomicBoolean()
    }
}
