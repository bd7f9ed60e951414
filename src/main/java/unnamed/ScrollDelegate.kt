package unnamed

import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.ScrollScope

/**
 * A scrollable state's scroll gate (the project's copy of foundation's private
 * DefaultScrollableState): scroll blocks run on [receiver] one at a time under [mutex]
 * (SuspendDispatchLambda kind 20).
 */
class ScrollDelegate(
    @JvmField val mutex: MutatorMutex,
    @JvmField val receiver: ScrollScope,
)
