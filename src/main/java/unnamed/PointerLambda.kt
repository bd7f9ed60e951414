package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Gestures of the places map (TileUtils.tileInputModifier): drag pans, pinch zooms around the
 * fingers, and a second tap soon after and near the first zooms in twice, animated. Every
 * gesture reports itself to the current handler. durationState holds the time and position of
 * the last tap; scale is the density, so the double-tap distance is in dp.
 */
class PointerLambda : PointerInputEventHandler {
    @JvmField var scale: Float = 1f
    @JvmField var projection: Projection? = null
    @JvmField var scope: CoroutineScope? = null
    @JvmField var jobState: MutableState<Job?>? = null
    @JvmField var durationState: MutableState<kotlin.Pair<Long, Offset>>? = null
    @JvmField var handlerState: State<() -> Unit>? = null

    override suspend fun PointerInputScope.invoke() {
        val map = projection!!
        coroutineScope {
            launch {
                detectTransformGestures { centroid, pan, zoom, _ ->
                    jobState!!.value?.cancel()
                    map.panBy(pan.x, pan.y)
                    if (zoom != 1f) map.scaleBy(zoom, centroid.packedValue)
                    handlerState!!.value.invoke()
                }
            }
            launch {
                detectTapGestures { position ->
                    val now = System.currentTimeMillis()
                    val (lastTime, lastPosition) = durationState!!.value
                    if (now - lastTime <= DOUBLE_TAP_MILLIS &&
                        (position - lastPosition).getDistance() <= DOUBLE_TAP_DP * scale
                    ) {
                        durationState!!.value = kotlin.Pair(0L, Offset.Zero)
                        TileUtils.restartJob(scope!!, jobState!!, map, 2f, position.packedValue)
                    } else {
                        durationState!!.value = kotlin.Pair(now, position)
                    }
                    handlerState!!.value.invoke()
                }
            }
        }
    }

    private companion object {
        const val DOUBLE_TAP_MILLIS = 300L
        const val DOUBLE_TAP_DP = 40f
    }
}
