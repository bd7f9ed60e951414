package unnamed

import android.content.ContentResolver
import androidx.compose.ui.graphics.ImageBitmap
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The image forms of BitmapMemoryCache's lookups that MediaThumbnailLoader reads.

/** The image of [item] at [size] when BitmapMemoryCache holds it; null when it is not in memory. */
fun getFromCache(item: MediaItem, size: Int, square: Boolean): ImageBitmap? =
    (BitmapMemoryCache.getFromCache(item, size, square) as? CachedBitmap)?.image

/**
 * The image of [item] at [size] from the cache or loaded (BitmapMemoryCache.loadImage); null when
 * it cannot be loaded or a load of the same key is still running.
 */
suspend fun loadImage(resolver: ContentResolver, item: MediaItem, size: Int, square: Boolean): ImageBitmap? =
    (suspendCoroutineUninterceptedOrReturn<Any?> { BitmapMemoryCache.loadImage(resolver, item, size, square, it) } as? CachedBitmap)?.image
