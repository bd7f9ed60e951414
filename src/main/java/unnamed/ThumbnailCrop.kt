@file:JvmName("ThumbnailCrop")

package unnamed

import android.graphics.Bitmap

/**
 * A square request may use the plain (aspect-kept) bitmap only if its centre square is still at
 * least [decodeSize] pixels; otherwise the square entry has to be cropped from a larger decode.
 */
fun needsRecrop(bitmap: Bitmap, item: MediaItem, decodeSize: Int): Boolean =
    minOf(bitmap.width, bitmap.height) < decodeSize

/** The centre square of [bitmap], scaled to [size] x [size]. */
fun centreSquare(bitmap: Bitmap, size: Int): Bitmap {
    val side = minOf(bitmap.width, bitmap.height)
    val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
    return if (side == size) square else Bitmap.createScaledBitmap(square, size, size, true)
}
