@file:JvmName("ModifierFactory")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// Dp-taking modifiers for Java callers: the library forms take Dp (an inline class), so their JVM
// names are mangled and Java cannot call them. Values are in dp.

/** The same padding on all four sides. */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/** A square size, as the setting-tile icons use. */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** A border of the given width and colour (packed long) drawn in shape. */
fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
    modifier.border(width.dp, Color(color.toULong()), shape)

/** A background of the given colour (packed long) in shape. */
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
    modifier.background(Color(color.toULong()), shape)
