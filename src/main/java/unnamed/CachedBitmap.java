package unnamed;

import androidx.compose.ui.graphics.ImageBitmap;

/** A bitmap found in (or just put into) BitmapMemoryCache, ready to draw. */
public final class CachedBitmap extends CacheResult {
    public ImageBitmap image;
}
