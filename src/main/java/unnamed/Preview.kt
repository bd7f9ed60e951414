package unnamed

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** A loaded slideshow page image: the decoded bitmap, or only its size while it is not decoded. */
sealed interface Preview

class BitmapPreview(@JvmField val bitmap: Bitmap) : Preview {
    @JvmField
    val imageLazy: Lazy<ImageBitmap> = lazy { bitmap.asImageBitmap() }
}

/** size = width shl 32 or height, in pixels. */
class PlaceholderPreview(@JvmField val size: Long) : Preview
