@file:JvmName("DrawCalls")

package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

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
