@file:JvmName("ComposeEffects")

package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/**
 * A canvas drawn by [onDraw], with the aspect of the size [sizeOf] gives (packed float width and
 * height, from the density); a size without area leaves the aspect to [modifier].
 */
@Composable
fun drawCanvas(onDraw: (DrawScope) -> Unit, modifier: Modifier, sizeOf: (Density) -> Any?) {
    val packed = sizeOf(LocalDensity.current) as Long
    val width = unpackFloat1(packed)
    val height = unpackFloat2(packed)
    Canvas(if (width > 0f && height > 0f) modifier.aspectRatio(width / height) else modifier) { onDraw(this) }
}

/** Paints a picture that is not decoded yet as a plain dark area. */
fun fillPlaceholder(scope: DrawScope) {
    scope.drawRect(Color.DarkGray)
}
