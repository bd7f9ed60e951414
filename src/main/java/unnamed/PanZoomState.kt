package unnamed

import androidx.compose.foundation.gestures.TransformableState

/**
 * The state PackedFloatSuspend pans: its [scrollable] takes the packed offset.
 */
interface PanZoomState {
    val scrollable: TransformableState
}
