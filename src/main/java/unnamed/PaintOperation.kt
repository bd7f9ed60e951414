package unnamed

import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.scale

/**
 * Content-draw blocks chosen by kind. Kind 0 (TintedDrawOperation, the selection handle): draws the
 * content, then, while shader says the handle shows, the handle image (shape) tinted through paint;
 * useAlpha = the left handle, drawn mirrored.
 */
class PaintOperation(@JvmField val kind: Byte) : (ContentDrawScope) -> Unit {
    @JvmField var shader: (() -> Boolean)? = null
    @JvmField var useAlpha: Boolean = false
    @JvmField var shape: ImageBitmap? = null
    @JvmField var paint: ColorFilterHolder? = null

    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        if (!shader!!()) return
        val image = shape!!
        val filter = paint!!.filter.asComposeColorFilter()
        if (useAlpha) {
            scope.scale(scaleX = -1f, scaleY = 1f) { drawImage(image = image, colorFilter = filter) }
        } else {
            scope.drawImage(image = image, colorFilter = filter)
        }
    }
}
