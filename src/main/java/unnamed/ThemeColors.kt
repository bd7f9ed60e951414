@file:JvmName("ThemeColors")

package unnamed

import androidx.compose.material3.ColorScheme

// Colour roles of a material3 ColorScheme as packed Color values: the ColorScheme getters return
// Color (an inline class), so their JVM names are mangled and Java cannot call them.

fun surface(scheme: ColorScheme): Long = scheme.surface.value.toLong()

fun secondaryContainer(scheme: ColorScheme): Long = scheme.secondaryContainer.value.toLong()

fun onSecondaryContainer(scheme: ColorScheme): Long = scheme.onSecondaryContainer.value.toLong()

fun surfaceContainerHigh(scheme: ColorScheme): Long = scheme.surfaceContainerHigh.value.toLong()

fun surfaceContainerHighest(scheme: ColorScheme): Long = scheme.surfaceContainerHighest.value.toLong()
