package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.colorspace.ColorSpace

/**
 * Reads of a colour kept as its packed Long value (Compose Color.value), handed on to Color.
 */
object ColorOps {
    @JvmStatic
    fun convert(color: Long, colorSpace: ColorSpace): Long = Color(color.toULong()).convert(colorSpace).value.toLong()

    @JvmStatic
    fun colorSpace(color: Long): ColorSpace = Color(color.toULong()).colorSpace

    @JvmStatic
    fun alpha(color: Long): Float = Color(color.toULong()).alpha

    @JvmStatic
    fun red(color: Long): Float = Color(color.toULong()).red

    @JvmStatic
    fun green(color: Long): Float = Color(color.toULong()).green

    @JvmStatic
    fun blue(color: Long): Float = Color(color.toULong()).blue

    /** The colour as an ARGB int (sRGB), as Android Paint takes it. */
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    /** The packed value of a boxed Color (a composable lambda's Color argument, seen from Java). */
    @JvmStatic
    fun unbox(color: Any?): Long = (color as Color).value.toLong()
}
