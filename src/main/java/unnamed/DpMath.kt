@file:JvmName("DpMath")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Dp operations for Java callers (the library's are mangled for the Dp value class). */
fun compare(a: Float, b: Float): Int = Dp(a).compareTo(Dp(b))

fun toPx(density: Density, dp: Float): Float = with(density) { Dp(dp).toPx() }

fun roundToPx(density: Density, dp: Float): Int = with(density) { Dp(dp).roundToPx() }

fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))

/** Dp equality (the library's equals-impl0 is not callable from Java). */
fun dpEquals(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

/** Dp text, such as "12.0.dp" (Dp.toString). */
fun dpToString(dp: Float): String = Dp(dp).toString()
