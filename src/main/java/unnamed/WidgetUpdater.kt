package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Bundle
import android.appwidget.AppWidgetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sh.hnet.gallery.GalleryApplication

/**
 * The one way widgets are redrawn: after app start, when the app goes to the background, after a
 * frame is configured, and from the widget providers and the system receiver.
 */
object WidgetUpdater {
    /** Bitmaps handed to a widget stay within this many pixels a side. */
    private const val MAX_SIDE_PX = 1024

    /** Used when the host gives no size: the size of a 2x2 cell widget. */
    private const val DEFAULT_SIDE_DP = 180

    /**
     * Redraws every widget in the application scope, then plans the widget jobs while widgets
     * exist (or cancels them when none is left), then calls onDone, also when drawing failed.
     */
    @JvmStatic
    fun requestRefresh(context: Context, onDone: Function0<*>?) {
        val app = context.applicationContext as GalleryApplication
        app.scope.launch(Dispatchers.IO) {
            try {
                WidgetSync.sync(app)
                if (WidgetSync.hasWidgets(app)) {
                    WidgetScheduler.ensureScheduled(app)
                } else {
                    WidgetScheduler.cancel(app)
                }
            } finally {
                onDone?.invoke()
            }
        }
    }

    /**
     * Width and height of the widget in pixels: the portrait size the host reports (min width,
     * max height), capped at MAX_SIDE_PX a side.
     */
    @JvmStatic
    fun getWidgetSize(context: Context, options: Bundle): Pair<Int, Int> {
        val density = context.resources.displayMetrics.density
        val widthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH).takeIf { it > 0 } ?: DEFAULT_SIDE_DP
        val heightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT).takeIf { it > 0 } ?: DEFAULT_SIDE_DP
        val width = (widthDp * density).toInt().coerceIn(1, MAX_SIDE_PX)
        val height = (heightDp * density).toInt().coerceIn(1, MAX_SIDE_PX)
        return Pair(width, height)
    }

    /**
     * Decodes the image at a sample size that still covers the widget, turned upright, then crops
     * its centre to the widget's aspect. Null when the image can't be read.
     */
    @JvmStatic
    fun decodeWidgetBitmap(context: Context, item: MediaItem, options: Bundle): Bitmap? {
        val (width, height) = getWidgetSize(context, options)
        val decoded = try {
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, item.contentUri())) { decoder, info, _ ->
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                var sample = 1
                while (info.size.width / (sample * 2) >= width && info.size.height / (sample * 2) >= height) {
                    sample *= 2
                }
                decoder.setTargetSampleSize(sample)
            }
        } catch (e: Exception) {
            return null
        }
        val scale = maxOf(width.toFloat() / decoded.width, height.toFloat() / decoded.height)
        val cropWidth = minOf(decoded.width, (width / scale).toInt().coerceAtLeast(1))
        val cropHeight = minOf(decoded.height, (height / scale).toInt().coerceAtLeast(1))
        val cropped = Bitmap.createBitmap(decoded, (decoded.width - cropWidth) / 2, (decoded.height - cropHeight) / 2, cropWidth, cropHeight)
        if (cropped != decoded) decoded.recycle()
        if (cropped.width <= width && cropped.height <= height) return cropped
        val scaled = Bitmap.createScaledBitmap(cropped, width, height, true)
        if (scaled != cropped) cropped.recycle()
        return scaled
    }
}
