package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Flags of the video viewer (SuspendDispatchLambda kind 21): [hasItem] while a player is shown,
 * [loading] while that player has not rendered its first frame yet.
 */
class ViewerState {
    @JvmField val hasItem: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val loading: MutableState<Boolean> = mutableStateOf(false)
}
