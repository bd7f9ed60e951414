@file:JvmName("PainterRenderer")

package unnamed

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * The painter drawn as an icon tinted with [tint] (DrawableLambda's default kind, the colour its
 * slot is handed). The JVM name is pinned so Java calls it with the colour as its packed long.
 */
@JvmName("paint")
@Composable
fun paint(painter: Painter, tint: Color) {
    Icon(painter = painter, contentDescription = null, tint = tint)
}
