@file:JvmName("SizeModifiers")

package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Dp-taking size modifiers for Java callers (the library forms have mangled JVM names).

/** Exact size width x height, in dp. */
fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

/** Exact height, in dp. */
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

/** Exact width, in dp. */
fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

/** Fills the whole incoming constraints. */
@JvmField
val fillSize: Modifier = Modifier.fillMaxSize()

/** Fills the incoming width. */
@JvmField
val fillWidth: Modifier = Modifier.fillMaxWidth()
