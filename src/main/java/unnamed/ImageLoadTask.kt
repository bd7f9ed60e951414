package unnamed

import android.content.ContentResolver
import android.graphics.Bitmap
import android.util.Size
import java.io.IOException
import androidx.compose.ui.graphics.asImageBitmap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the MediaStore thumbnail of [item] for BitmapMemoryCache.loadImage (run on its IO
 * dispatcher). [bucketSize] is the cache bucket of the requested [decodeSize]; a [square] request
 * stores the centre square under "[key]#square", a plain one keeps the aspect ratio under [key].
 * The key sits in pendingKeys while the load runs. Null when the thumbnail cannot be loaded.
 */
class ImageLoadTask(
    private val key: String,
    private val item: MediaItem,
    private val resolver: ContentResolver,
    private val bucketSize: Int,
    private val square: Boolean,
    private val decodeSize: Int,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        synchronized(BitmapMemoryCache.pendingKeys) { BitmapMemoryCache.pendingKeys.add(key) }
        try {
            val bitmap: Bitmap = if (square) {
                // The short side has to reach the bucket size before the centre square is cut.
                val w = maxOf(1, item.width)
                val h = maxOf(1, item.height)
                val shortSide = minOf(w, h)
                val full = thumbnail(Size(bucketSize * w / shortSide, bucketSize * h / shortSide))
                centreSquare(full, bucketSize).also { BitmapMemoryCache.memoryCache.put("$key#square", it) }
            } else {
                thumbnail(Size(bucketSize, bucketSize))
                    .also { BitmapMemoryCache.memoryCache.put(key, it) }
            }
            return CachedBitmap().apply { image = bitmap.asImageBitmap() }
        } catch (e: IOException) {
            return null
        } finally {
            synchronized(BitmapMemoryCache.pendingKeys) { BitmapMemoryCache.pendingKeys.remove(key) }
        }
    }

    /**
     * The thumbnail MediaStore (or the provider of a content URI) makes at [size]; a file outside
     * any provider (an outside item's file:// URI) has none to ask, so it is decoded at that size.
     */
    private fun thumbnail(size: Size): Bitmap =
        if (item.contentUri().scheme != ContentResolver.SCHEME_FILE) resolver.loadThumbnail(item.contentUri(), size, null)
        else (loadItem(resolver, item, maxOf(size.width, size.height)) as? BitmapPreview)?.bitmap ?: throw IOException("Can't be decoded")
}
