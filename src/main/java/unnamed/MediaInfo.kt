package unnamed

import android.media.MediaDataSource
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToLong

/**
 * What MediaInfoLoader.loadMetadata reads for the info panel: camera (make and model), the exposure
 * summary, the lens, the coordinates, whether the location is real, the duration of the video of a
 * motion photo, and for videos the stream details ([video]).
 */
data class MediaInfo(
    @JvmField val camera: String?,
    @JvmField val summary: String?,
    @JvmField val lens: String?,
    @JvmField val latitude: Double?,
    @JvmField val longitude: Double?,
    @JvmField val located: Boolean,
    @JvmField val motionDuration: Long?,
    @JvmField val video: MediaInfoResult?,
)

/** Stream details of a video: duration (ms), displayed size, frame rate, HDR format, audio channels. */
data class MediaInfoResult(
    @JvmField val duration: Long,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val fps: Float?,
    @JvmField val hdr: String?,
    @JvmField val channels: Int,
) {
    /** The HDR kind the info panel names: null without HDR, 1 HDR10 or HLG, 2 another format (Dolby Vision). */
    @JvmField
    val hdrKind: Int? = when (hdr) {
        null -> null
        "HDR10", "HLG" -> 1
        else -> 2
    }
}

/**
 * EXIF exposure time in seconds as shown to the user: "1/250 s" below one second, else the
 * seconds with at most one decimal ("2 s", "1,5 s" in a comma locale).
 */
fun formatExposureTime(seconds: Double, locale: Locale): String =
    if (seconds < 1.0) {
        "1/" + (1.0 / seconds).roundToLong() + " s"
    } else {
        DecimalFormat("0.#", DecimalFormatSymbols.getInstance(locale)).format(seconds) + " s"
    }

/**
 * A [MediaDataSource] over [length] bytes of [channel] starting at [offset]: the video stream
 * stored inside a motion photo.
 */
class OffsetMediaDataSource(
    private val offset: Long,
    private val channel: FileChannel,
    private val length: Long,
) : MediaDataSource() {
    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        if (position >= length) return -1
        val count = minOf(size.toLong(), length - position).toInt()
        return channel.read(ByteBuffer.wrap(buffer, offset, count), this.offset + position)
    }

    override fun getSize(): Long = length

    override fun close() {
        channel.close()
    }
}
