@file:JvmName("LayoutOps")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit

/**
 * Measuring, placement and alignment for the Java layout copies (the library members take the Constraints,
 * IntOffset, IntSize and TextUnit value classes and are mangled). Packed values hold x/width in the high 32
 * bits and y/height in the low 32 bits; a TextUnit is read from its packed value (internal
 * constructor, hence the file's suppression).
 */
fun measure(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))

fun place(scope: Placeable.PlacementScope, placeable: Placeable, position: Long) {
    with(scope) { placeable.place(IntOffset((position shr 32).toInt(), position.toInt())) }
}

fun align(alignment: Alignment, size: Long, space: Long, layoutDirection: LayoutDirection): Long {
    val offset = alignment.align(
        IntSize((size shr 32).toInt(), size.toInt()),
        IntSize((space shr 32).toInt(), space.toInt()),
        layoutDirection,
    )
    return (offset.x.toLong() shl 32) or (offset.y.toLong() and 0xFFFFFFFFL)
}

fun roundSpToPx(density: Density, sp: Long): Int = with(density) { TextUnit(sp).roundToPx() }
