package unnamed

import android.graphics.Matrix
import android.graphics.Paint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/*
 * The crop view of the image editor (ComposeHelpers.RotatedImageContent). Crops are normalised
 * (0..1) in the image as turned by its quarter turns; the view fits the shown crop into the
 * container, less the padding on every side (ComposeHelpers.computeScaleOffset).
 */

/** Screen mapping of a crop fitted into a container: x = offsetX + nx * width * scale. */
fun fit(crop: ScaleFactors, size: Dimensions, containerSize: Long, padding: Float): ScaleOffset {
    val width = (containerSize shr 32).toInt()
    val height = (containerSize and 0xFFFFFFFFL).toInt()
    val scale = min(
        (width - 2f * padding) / max(crop.width() * size.width, 1e-6),
        (height - 2f * padding) / max(crop.height() * size.height, 1e-6),
    )
    return ScaleOffset().apply {
        this.scale = scale
        offsetX = width / 2.0 - (crop.left + crop.right) / 2.0 * size.width * scale
        offsetY = height / 2.0 - (crop.top + crop.bottom) / 2.0 * size.height * scale
    }
}

private fun screenRect(crop: ScaleFactors, size: Dimensions, mapping: ScaleOffset): Rect {
    val sx = size.width * mapping.scale
    val sy = size.height * mapping.scale
    return Rect(
        (mapping.offsetX + crop.left * sx).toFloat(),
        (mapping.offsetY + crop.top * sy).toFloat(),
        (mapping.offsetX + crop.right * sx).toFloat(),
        (mapping.offsetY + crop.bottom * sy).toFloat(),
    )
}

/**
 * The Canvas block of the crop view: the image turned by the params' quarter turns, flip and
 * straighten angle, placed by scaleOffset; over it, unless the original is being compared
 * (showHint), the crop overlay of tilePainter around the crop.
 */
class PaintHolder : (DrawScope) -> Unit {
    @JvmField var zoom: Double = 0.0
    @JvmField var image: ImageBitmap? = null
    @JvmField var showHint: Boolean = false
    @JvmField var scaleOffset: ScaleOffset? = null
    @JvmField var crop: ScaleFactors? = null
    @JvmField var size: Dimensions? = null
    @JvmField var colors: ColorScheme? = null
    @JvmField var density: Density? = null
    @JvmField var padding: Float = 0f
    @JvmField var imageSize: Dimensions? = null
    @JvmField var paint: Paint? = null
    @JvmField var params: EditParams? = null
    @JvmField var tilePainter: TilePainter? = null
    @JvmField var hapticCallback: Function0<Unit>? = null

    override fun invoke(scope: DrawScope) {
        val mapping = scaleOffset ?: return
        val image = image ?: return
        val params = params ?: return
        val size = size ?: return
        val imageSize = imageSize ?: return
        if (zoom <= 0.0) return
        val matrix = Matrix()
        matrix.postTranslate((-imageSize.width / 2).toFloat(), (-imageSize.height / 2).toFloat())
        if (params.flipped) matrix.postScale(-1f, 1f)
        matrix.postRotate(90f * params.quarterTurns + params.rotation.toFloat())
        matrix.postTranslate((size.width / 2).toFloat(), (size.height / 2).toFloat())
        matrix.postScale(mapping.scale.toFloat(), mapping.scale.toFloat())
        matrix.postTranslate(mapping.offsetX.toFloat(), mapping.offsetY.toFloat())
        scope.drawContext.canvas.nativeCanvas.drawBitmap(image.asAndroidBitmap(), matrix, paint)
        if (!showHint) {
            val crop = crop ?: return
            tilePainter!!.draw(scope, screenRect(crop, size, mapping), colors!!, density!!)
        }
    }
}

/**
 * Paints the crop overlay: a scrim outside the crop, the crop frame, the rule-of-thirds lines and
 * the four corner handles. The Path is kept between frames.
 */
class TilePainter {
    private val outside = Path().apply { fillType = PathFillType.EvenOdd }

    fun draw(scope: DrawScope, rect: Rect, colors: ColorScheme, density: Density) = with(scope) {
        outside.reset()
        outside.addRect(Rect(Offset.Zero, this.size))
        outside.addRect(rect)
        drawPath(outside, Color.Black.copy(alpha = 0.5f))
        val line = density.density
        val frame = Color.White
        drawRect(frame, rect.topLeft, rect.size, style = androidx.compose.ui.graphics.drawscope.Stroke(line))
        for (i in 1..2) {
            val x = rect.left + rect.width * i / 3f
            val y = rect.top + rect.height * i / 3f
            drawLine(frame.copy(alpha = 0.6f), Offset(x, rect.top), Offset(x, rect.bottom), line * 0.5f)
            drawLine(frame.copy(alpha = 0.6f), Offset(rect.left, y), Offset(rect.right, y), line * 0.5f)
        }
        val handle = 3f * density.density
        val length = min(16f * density.density, min(rect.width, rect.height) / 2f)
        val accent = colors.primary
        for (corner in listOf(rect.topLeft, rect.topRight, rect.bottomLeft, rect.bottomRight)) {
            val dx = if (corner.x == rect.left) length else -length
            val dy = if (corner.y == rect.top) length else -length
            drawLine(accent, corner, Offset(corner.x + dx, corner.y), handle)
            drawLine(accent, corner, Offset(corner.x, corner.y + dy), handle)
        }
    }
}

/**
 * One crop drag: which edges the finger holds (LEFT, TOP, RIGHT, BOTTOM bits; all four move the
 * whole crop), the crop when it started and the view region, which stays fixed while it lasts.
 */
class ImageLayerHolder(
    @JvmField val edges: Int,
    @JvmField val startCrop: ScaleFactors,
    @JvmField val view: ScaleFactors,
) {
    companion object {
        const val LEFT = 1
        const val TOP = 2
        const val RIGHT = 4
        const val BOTTOM = 8
        const val ALL = 15
    }
}

/**
 * Pointer input of the crop view. A drag that starts within handleRadius of an edge or corner of
 * the crop moves that edge or corner; one that starts inside the crop moves it. While it lasts the
 * view region stays where it was (dragCrop) and every new crop goes to onCropChange; when it ends
 * the view animates from that region to the new crop (pendingScale, scaleProgress) and the crop
 * goes to onCropEnd. A press that does not move past the touch slop is a tap (onTap).
 */
class CropGestureHandler : PointerInputEventHandler {
    @JvmField var onTap: Function0<Unit>? = null
    @JvmField var imageSize: Dimensions? = null
    @JvmField var currentCrop: Array<ScaleFactors?>? = null
    @JvmField var padding: Float = 0f
    @JvmField var handleRadius: Float = 0f
    @JvmField var onCropChange: Function1<ScaleFactors, Unit>? = null
    @JvmField var touchSlop: Float = 0f
    @JvmField var drag: Array<ImageLayerHolder?>? = null
    @JvmField var scope: CoroutineScope? = null
    @JvmField var onCropEnd: Function1<ScaleFactors, Unit>? = null
    @JvmField var containerSize: MutableState<PackedSize>? = null
    @JvmField var dragCrop: MutableState<ScaleFactors?>? = null
    @JvmField var pendingScale: MutableState<PackedScaleState?>? = null
    @JvmField var scaleProgress: Animatable<Float, AnimationVector1D>? = null
    @JvmField var rotationSpec: FiniteAnimationSpec<Float>? = null
    /** The image size as turned (imageSize with width and height exchanged for odd turns). */
    @JvmField var size: Dimensions? = null
    @JvmField var quarterTurns: Int = 0
    @JvmField var flipped: Boolean = false

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false)
            val view: ScaleFactors = currentCrop?.get(0) ?: return@awaitEachGesture
            val turned: Dimensions = this@CropGestureHandler.size ?: imageSize ?: return@awaitEachGesture
            val packed = containerSize?.value?.packed ?: 0L
            if ((packed shr 32) == 0L) return@awaitEachGesture
            val mapping = fit(view, turned, packed, padding)
            val rect = screenRect(view, turned, mapping)
            val edges = edgesAt(rect, down.position)
            var dragging = false
            var tap = true
            var latest: ScaleFactors = view
            while (true) {
                val event = awaitPointerEvent()
                val change = event.changes.firstOrNull { it.id == down.id } ?: break
                if (!change.pressed) break
                val moved = change.position - down.position
                if (moved.getDistance() > touchSlop) tap = false
                if (!dragging && edges != 0 && moved.getDistance() > touchSlop) {
                    dragging = true
                    drag?.set(0, ImageLayerHolder(edges, view, view))
                    dragCrop?.value = view
                }
                if (dragging) {
                    if (change.positionChange() != Offset.Zero) change.consume()
                    val sx = turned.width * mapping.scale
                    val sy = turned.height * mapping.scale
                    latest = dragged(view, edges, moved.x / sx, moved.y / sy, 2.0 * handleRadius / sx, 2.0 * handleRadius / sy)
                    onCropChange?.invoke(latest)
                }
            }
            if (dragging) {
                drag?.set(0, null)
                dragCrop?.value = null
                pendingScale?.value = PackedScaleState(view, quarterTurns, flipped)
                val progress = scaleProgress
                val spec = rotationSpec
                if (progress != null) {
                    scope?.launch {
                        progress.snapTo(0f)
                        if (spec != null) progress.animateTo(1f, spec) else progress.animateTo(1f)
                    }
                }
                onCropEnd?.invoke(latest)
            } else if (tap) {
                onTap?.invoke()
            }
        }
    }

    private fun edgesAt(rect: Rect, point: Offset): Int {
        val r = handleRadius
        var edges = 0
        val withinY = point.y >= rect.top - r && point.y <= rect.bottom + r
        val withinX = point.x >= rect.left - r && point.x <= rect.right + r
        if (withinY && abs(point.x - rect.left) <= r) edges = edges or ImageLayerHolder.LEFT
        if (withinY && abs(point.x - rect.right) <= r) edges = edges or ImageLayerHolder.RIGHT
        if (withinX && abs(point.y - rect.top) <= r) edges = edges or ImageLayerHolder.TOP
        if (withinX && abs(point.y - rect.bottom) <= r) edges = edges or ImageLayerHolder.BOTTOM
        if (edges == 0 && rect.contains(point)) edges = ImageLayerHolder.ALL
        return edges
    }

    /** The crop start moved by (dx, dy) on the held edges, kept in 0..1 and at least minW x minH. */
    private fun dragged(start: ScaleFactors, edges: Int, dx: Double, dy: Double, minW: Double, minH: Double): ScaleFactors {
        if (edges == ImageLayerHolder.ALL) {
            val mx = dx.coerceIn(-start.left, 1.0 - start.right)
            val my = dy.coerceIn(-start.top, 1.0 - start.bottom)
            return ScaleFactors(start.left + mx, start.top + my, start.right + mx, start.bottom + my)
        }
        val w = min(minW, start.width())
        val h = min(minH, start.height())
        val left = if (edges and ImageLayerHolder.LEFT != 0) (start.left + dx).coerceIn(0.0, start.right - w) else start.left
        val right = if (edges and ImageLayerHolder.RIGHT != 0) (start.right + dx).coerceIn(start.left + w, 1.0) else start.right
        val top = if (edges and ImageLayerHolder.TOP != 0) (start.top + dy).coerceIn(0.0, start.bottom - h) else start.top
        val bottom = if (edges and ImageLayerHolder.BOTTOM != 0) (start.bottom + dy).coerceIn(start.top + h, 1.0) else start.bottom
        return ScaleFactors(left, top, right, bottom)
    }
}
