package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import kotlin.reflect.KMutableProperty0

/**
 * Zoom and pan state of the zoomable image. The scale is relative to the fitted size (1 = the
 * whole content fits the container); the offset is the packed pan of the content centre from the
 * container centre, in container pixels (see OffsetMath). Both are snapshot state, so drawing
 * follows them.
 */
class TileLayout(
    private val container: State<Size>,
    private val content: State<Size>,
    val edgeSignal: EdgeSignal?,
    /** Single tap that was not followed by a second one (ZoomGestureLoop, ControllerTask). */
    val onTap: () -> Unit,
) {
    private var scale by mutableFloatStateOf(1.0f)
    private var pressed by mutableStateOf(false)
    private var packedOffset by mutableLongStateOf(0L)

    val scaleState: KMutableProperty0<Float> = this::scale

    /** True while a press is held past the tap timeout. */
    val pressedState: KMutableProperty0<Boolean> = this::pressed

    fun containerSize(): Size = container.value

    fun contentSize(): Size = content.value

    fun offset(): Long = packedOffset

    fun setOffset(offset: Long) {
        packedOffset = offset
    }
}
