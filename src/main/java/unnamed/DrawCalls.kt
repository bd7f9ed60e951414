@file:JvmName("DrawCalls")

package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawContext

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
