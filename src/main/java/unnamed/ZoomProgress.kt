package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

/**
 * Mirrors the zoom's progress into [progressState] until cancelled (FrameOffsetUpdater cancels it
 * once the zoom animation returns).
 */
suspend fun trackZoomProgress(transition: ZoomTransition, progressState: MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    val state = progressState as MutableState<Float>
    snapshotFlow { transition.progress.value }.collect { state.value = it }
}
