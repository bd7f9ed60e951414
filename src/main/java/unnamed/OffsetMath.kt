package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center

/**
 * Pan offset arithmetic of the zoomable image. The offset is the pan of the content centre from
 * the container centre, in container pixels; the content is drawn at fitScale(container, content)
 * times the zoom scale.
 */
object OffsetMath {

    /** Scale at which the whole content fits the container; 0 when either size is empty. */
    fun fitScale(container: Size, content: Size): Float =
        if (!container.isEmpty() && !content.isEmpty()) {
            Math.min(container.width / content.width, container.height / content.height)
        } else {
            0.0f
        }

    /**
     * The offset that keeps the content point under [pivot] (container coordinates) in place when
     * the scale changes from [fromScale] to [toScale].
     */
    fun zoomAround(offset: Offset, fromScale: Float, toScale: Float, pivot: Offset, container: Size): Offset {
        val fromCentre = pivot - container.center
        return fromCentre - (fromCentre - offset) * (toScale / fromScale)
    }

    /** Limits [offset] so the content shown at [scale] does not leave a gap it could cover. */
    fun clamp(offset: Offset, scale: Float, container: Size, content: Size): Offset {
        val shown = fitScale(container, content) * scale
        val maxX = Math.max((content.width * shown - container.width) / 2.0f, 0.0f)
        val maxY = Math.max((content.height * shown - container.height) / 2.0f, 0.0f)
        return Offset(offset.x.coerceIn(-maxX, maxX), offset.y.coerceIn(-maxY, maxY))
    }
}
