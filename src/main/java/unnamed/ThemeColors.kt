@file:JvmName("ThemeColors")

package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.contentColorFor
import androidx.compose.ui.graphics.Color

// Colour roles of a material3 ColorScheme as packed Color values: the ColorScheme getters return
// Color (an inline class), so their JVM names are mangled and Java cannot call them.

fun surface(scheme: ColorScheme): Long = scheme.surface.value.toLong()

fun secondaryContainer(scheme: ColorScheme): Long = scheme.secondaryContainer.value.toLong()

fun onSecondaryContainer(scheme: ColorScheme): Long = scheme.onSecondaryContainer.value.toLong()

fun surfaceContainerHigh(scheme: ColorScheme): Long = scheme.surfaceContainerHigh.value.toLong()

fun surfaceContainerHighest(scheme: ColorScheme): Long = scheme.surfaceContainerHighest.value.toLong()

fun primary(scheme: ColorScheme): Long = scheme.primary.value.toLong()

fun onPrimary(scheme: ColorScheme): Long = scheme.onPrimary.value.toLong()

fun primaryContainer(scheme: ColorScheme): Long = scheme.primaryContainer.value.toLong()

fun secondary(scheme: ColorScheme): Long = scheme.secondary.value.toLong()

fun tertiary(scheme: ColorScheme): Long = scheme.tertiary.value.toLong()

fun background(scheme: ColorScheme): Long = scheme.background.value.toLong()

fun onSurface(scheme: ColorScheme): Long = scheme.onSurface.value.toLong()

fun onSurfaceVariant(scheme: ColorScheme): Long = scheme.onSurfaceVariant.value.toLong()

fun surfaceContainer(scheme: ColorScheme): Long = scheme.surfaceContainer.value.toLong()

fun outline(scheme: ColorScheme): Long = scheme.outline.value.toLong()

fun scrim(scheme: ColorScheme): Long = scheme.scrim.value.toLong()

/** The scheme's content colour for the given background (Color.Unspecified's value when it has none). */
fun contentColorFor(scheme: ColorScheme, background: Long): Long =
    scheme.contentColorFor(Color(background.toULong())).value.toLong()
