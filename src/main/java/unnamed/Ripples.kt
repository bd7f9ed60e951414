@file:JvmName("Ripples")

package unnamed

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * material3 ripple under the lowered default-mask form its Java caller uses: bit 0 of [defaults]
 * set means bounded (the default), bit 1 the default radius, bit 2 the theme colour. [shape] is the
 * item's shape; the item is clipped to it before the click, so the ripple stays inside it.
 */
@Suppress("UNUSED_PARAMETER")
fun create(bounded: Boolean, radius: Float, color: Long, shape: Shape, defaults: Int): IndicationNodeFactory =
    ripple(
        bounded = if (defaults and 1 != 0) true else bounded,
        radius = if (defaults and 2 != 0) Dp.Unspecified else radius.dp,
        color = if (defaults and 4 != 0) Color.Unspecified else Color(color.toULong()),
    )
