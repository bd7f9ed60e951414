package unnamed

import android.content.ContentResolver
import android.graphics.ImageDecoder

/** Result of [loadItem] when the page image cannot be decoded; MediaCacheSync records it as skipped. */
object LoadSkipped

/**
 * Decodes the slideshow page image of [item], scaled down (keeping its aspect ratio) so its
 * longer side is at most [maxDimension] pixels. Any decode failure gives [LoadSkipped].
 */
fun loadItem(resolver: ContentResolver, item: MediaItem, maxDimension: Int): Any =
    try {
        val source = ImageDecoder.createSource(resolver, item.contentUri())
        val bitmap = ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
            val width = info.size.width
            val height = info.size.height
            val longest = maxOf(width, height)
            if (maxDimension > 0 && longest > maxDimension) {
                val scale = maxDimension.toDouble() / longest
                decoder.setTargetSize(
                    maxOf(1, (width * scale).toInt()),
                    maxOf(1, (height * scale).toInt()),
                )
            }
        }
        BitmapPreview(bitmap)
    } catch (e: Exception) {
        LoadSkipped
    }
