@file:JvmName("PathBuilder")

package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** The rectangle at a packed Offset with a packed Size. */
fun rect(offset: Long, size: Long): Rect = Rect(Offset(offset), Size(size))

/** The shape's outline over the size of bounds. */
fun createOutline(shape: Shape, bounds: Rect, layoutDirection: LayoutDirection, density: Density): Outline =
    shape.createOutline(bounds.size, layoutDirection, density)

fun addRectangle(path: Path, rect: Rect) = path.addRect(rect)

fun addRounded(path: Path, roundRect: RoundRect) = path.addRoundRect(roundRect)

fun addGeneric(path: Path, other: Path) = path.addPath(other)

/** Moves the path by a packed Offset. */
fun translate(path: Path, offset: Long) = path.translate(Offset(offset))
