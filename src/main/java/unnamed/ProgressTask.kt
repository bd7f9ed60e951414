package unnamed

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * One predictive back gesture (the project's copy of activity-compose's private OnBackInstance):
 * the back events of the gesture arrive on [progressChannel], and [action] receives them as a
 * flow when the callback is enabled ([shouldRun]). SuspendDispatchLambda kind 13 runs it.
 */
class ProgressTask(
    private val callback: OnBackPressedCallback,
    @JvmField val action: Function2<Flow<BackEventCompat>, Continuation<Unit>, Any?>,
    @JvmField val progressChannel: Channel<BackEventCompat>,
) {
    fun shouldRun(): Boolean = callback.isEnabled
}
