@file:JvmName("DrawCalls")

package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/** Draw-context calls that Java cannot make (value-class signatures). */
fun contextSize(context: DrawContext): Long = context.size.packedValue

/** Clips the canvas to path (intersect). */
fun clipCanvas(canvas: Canvas, path: Path) {
    canvas.clipPath(path)
}

/** The end of a transformed draw: the canvas state saved before it and the size are restored. */
fun restoreDrawState(context: DrawContext, previousSize: Long) {
    context.canvas.restore()
    context.size = Size(previousSize)
}

/**
 * DrawScope.drawRect in a solid colour (packed Color value); bit 1/2/3/4 of mask leave topLeft,
 * size, alpha and style at their defaults (origin, the rest of the draw area, 1, fill).
 */
fun drawColor(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, mask: Int) {
    val origin = if (mask and 2 != 0) Offset.Zero else Offset(topLeft)
    val area = if (mask and 4 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else Size(size)
    scope.drawRect(Color(color.toULong()), origin, area, if (mask and 8 != 0) 1f else alpha, if (mask and 16 != 0 || style == null) Fill else style)
}

/** The layer's compositing strategy as its int value (0 Auto, 1 Offscreen, 2 ModulateAlpha). */
fun compositingStrategy(layer: GraphicsLayerScope): Int = when (layer.compositingStrategy) {
    CompositingStrategy.Offscreen -> 1
    CompositingStrategy.ModulateAlpha -> 2
    else -> 0
}

fun setCompositingStrategy(layer: GraphicsLayerScope, strategy: Int) {
    layer.compositingStrategy = when (strategy) {
        1 -> CompositingStrategy.Offscreen
        2 -> CompositingStrategy.ModulateAlpha
        else -> CompositingStrategy.Auto
    }
}

/**
 * DrawScope.drawPath with a brush; bit 2/3 of mask leave alpha and style at 1 and fill. Bit 5
 * clear means the lowered call gave its blend mode, the int 0 that it drops: BlendMode.Clear
 * (ActionInvoker 0 clears with the enlarged mask path).
 */
fun drawPath(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, mask: Int) {
    scope.drawPath(
        path, brush,
        if (mask and 4 != 0) 1f else alpha,
        if (mask and 8 != 0 || style == null) Fill else style,
        blendMode = if (mask and 32 != 0) DrawScope.DefaultBlendMode else BlendMode.Clear
    )
}

/** A Stroke of width; bit 1/2/3 of mask leave miter, cap and join at their defaults. */
fun stroke(width: Float, miter: Float, cap: Int, join: Int, mask: Int): DrawStyle = Stroke(
    width,
    if (mask and 2 != 0) Stroke.DefaultMiter else miter,
    if (mask and 4 != 0 || cap == 0) StrokeCap.Butt else if (cap == 1) StrokeCap.Round else StrokeCap.Square,
    if (mask and 8 != 0 || join == 0) StrokeJoin.Miter else if (join == 1) StrokeJoin.Round else StrokeJoin.Bevel
)

/** The centre of the draw area, packed as an Offset. */
fun center(scope: DrawScope): Long = scope.center.packedValue

/** Scales the transform by sx, sy about pivot (a packed Offset). */
fun scale(transform: DrawTransform, sx: Float, sy: Float, pivot: Long) {
    transform.scale(sx, sy, Offset(pivot))
}
