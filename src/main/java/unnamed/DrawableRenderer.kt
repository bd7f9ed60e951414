package unnamed

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap

/**
 * Draws an Android Drawable in a composable (DrawableLambda kinds 0 and 1): the drawable as an
 * image at its own size, untinted.
 */
class DrawableRenderer {
    @Composable
    fun draw(drawable: Drawable) {
        val bitmap = remember(drawable) { drawable.toBitmap().asImageBitmap() }
        Image(bitmap = bitmap, contentDescription = null)
    }

    companion object {
        @JvmField
        val DEFAULT = DrawableRenderer()
    }
}
