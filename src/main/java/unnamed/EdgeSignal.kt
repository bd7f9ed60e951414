package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Set by the zoomable image when a pan of the zoomed content reaches its horizontal edge, so the
 * surrounding pager can take the swipe over.
 */
class EdgeSignal {
    val reached: MutableState<Boolean> = mutableStateOf(false)
}
