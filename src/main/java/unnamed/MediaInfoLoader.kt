/*
 * Builds a MediaInfo for one media item by reading the item's file through a ContentResolver.
 * Videos take one early branch: MediaMetadataRetriever supplies duration, size, rotation and
 * location, and MediaExtractor then scans the tracks for frame rate, HDR kind and audio channel
 * count. Images instead read EXIF camera, exposure summary, lens and coordinates, and for motion
 * photos they measure the embedded video's duration. Read failures are swallowed, so the result
 * falls back to the item's stored values, settings values or nulls.
 */
package unnamed

import android.content.ContentResolver
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import androidx.exifinterface.media.ExifInterface
import java.io.FileInputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

class MediaInfoLoader(
    private val resolver: ContentResolver,
    private val item: MediaItem,
    private val settings: ItemConfig?,
    private val useFd: Boolean
) {
    /**
     * The video branch fills only location, the located flag and the MediaInfoResult, while the
     * image branch leaves that last argument null.
     */
    suspend fun loadMetadata(): MediaInfo {
        if (item.isVideo) {
            // Each variable starts from the item's stored value, and each successful read
            // overwrites one of them, so a missing or non-numeric key keeps the stored value.
            var dur = item.duration; var w = item.width; var h = item.height; var rot = 0; var fps: Float? = null; var hdr: String? = null; var ch: Int? = null; var gps: kotlin.Pair<Double, Double>? = null
            var info: MediaInfoResult? = null
            // What was read so far, or the stored values where nothing was read.
            fun result(): MediaInfoResult {
                // A rotation by 90 or 270 degrees swaps the displayed width and height
                val sw = rot % 180 != 0
                // With no audio track the channel count becomes 0. Example: 1920x1080 with rot 90
                // is reported as 1080 wide and 1920 high.
                return MediaInfoResult(dur, if (sw) h else w, if (sw) w else h, fps, hdr, ch ?: 0)
            }
            try {
                resolver.openFileDescriptor(if (useFd) item.originalUri() else item.contentUri(), "r")?.use {
                    val mmr = MediaMetadataRetriever()
                    try {
                        mmr.setDataSource(it.fileDescriptor)
                        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.let { it.toLongOrNull()?.let { dur = it } }
                        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.let { it.toIntOrNull()?.let { w = it } }
                        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.let { it.toIntOrNull()?.let { h = it } }
                        // A missing rotation gives 0, so width and height are not swapped.
                        rot = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.let { it.toIntOrNull() } ?: 0
                        gps = LocationParser.parse(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION))
                        val ex = MediaExtractor()
                        try {
                            ex.setDataSource(it.fileDescriptor)
                            for (i in 0 until ex.trackCount) {
                                val f = ex.getTrackFormat(i); val m = f.getString(MediaFormat.KEY_MIME) ?: ""
                                // A video track whose format lacks a frame rate leaves fps null,
                                // so a later video track can still set fps and replace hdr.
                                if (m.startsWith("video/") && fps == null) {
                                    fps = if (f.containsKey(MediaFormat.KEY_FRAME_RATE)) f.getNumber(MediaFormat.KEY_FRAME_RATE)?.toFloat() else null
                                    val trc = if (f.containsKey(MediaFormat.KEY_COLOR_TRANSFER)) f.getInteger(MediaFormat.KEY_COLOR_TRANSFER) else 0
                                    // The MIME check comes first, so a Dolby Vision track is
                                    // labelled by its MIME type whatever its transfer value; a
                                    // missing transfer key gives 0 and no label.
                                    hdr = when { m == "video/dolby-vision" -> "Dolby Vision"; trc == 7 -> "HLG"; trc == 6 -> "HDR10"; else -> null }
                                }
                                if (m.startsWith("audio/") && ch == null) {
                                    // An audio track without a channel count key is counted as 2
                                    // channels.
                                    ch = if (f.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) f.getInteger(MediaFormat.KEY_CHANNEL_COUNT) else 2
                                }
                            }
                        } finally { ex.release() }
                        // Once info is set here, the catch below keeps it; an earlier failure
                        // stores whatever values were read up to that point.
                        info = result()
                    } finally { mmr.release() }
                }
            } catch (_: Exception) { info = info ?: result() }
            return MediaInfo(null, null, null, gps?.first, gps?.second, useFd, null, info)
        }
        val locale = Locale.getDefault()
        var camera: String? = null; var summary: String? = null; var lens: String? = null; var latLong: DoubleArray? = null
        try {
            resolver.openFileDescriptor(item.contentUri(), "r")?.use {
                val exif = ExifInterface(it.fileDescriptor)
                var make = exif.getAttribute("Make")?.trim()
                val model = exif.getAttribute("Model")?.trim()
                // Leave out the make when the model name already starts with it
                if (make != null && model != null && model.startsWith(make, ignoreCase = true)) make = null
                // Example: make "X" and model "X 100" give "X 100"; if both are missing, the empty
                // join becomes null.
                val cameraText = listOfNotNull(make, model).joinToString(" ").ifEmpty { null }
                // A missing attribute reads as the default 0 and is dropped. The "0.#" pattern
                // turns 2.0 into "f/2" and 1.8 into "f/1.8", with the locale's decimal separator.
                val aperture = exif.getAttributeDouble("FNumber", 0.0).takeIf { it > 0.0 }?.let {
                    "f/" + DecimalFormat("0.#", DecimalFormatSymbols.getInstance(locale)).format(it)
                }
                val exposure = exif.getAttributeDouble("ExposureTime", 0.0).takeIf { it > 0.0 }?.let { formatExposureTime(it, locale) }
                val iso = exif.getAttributeInt("PhotographicSensitivity", 0).takeIf { it > 0 }?.let { "ISO $it" }
                // Focal lengths below 10 keep one decimal, so 6.86 gives "6.9 mm", while 26.4
                // gives "26 mm".
                val focal = exif.getAttributeDouble("FocalLength", 0.0).takeIf { it > 0.0 }?.let {
                    (if (it < 10.0) DecimalFormat("0.#", DecimalFormatSymbols.getInstance(locale)).format(it) else it.roundToInt().toString()) + " mm"
                }
                // The parts keep this order, so aperture 1.8 and ISO 100 alone give "f/1.8, ISO
                // 100".
                val summaryText = listOfNotNull(aperture, exposure, iso, focal).joinToString(", ").ifEmpty { null }
                // Both are assigned only after every read above succeeds, so an exception leaves
                // both null.
                camera = cameraText; summary = summaryText
                lens = exif.getAttribute("LensModel")?.trim()?.ifEmpty { null }
                // EXIF coordinates are read only for local items.
                latLong = if (item.isLocal()) exif.latLong else null
            }
        } catch (_: Exception) { }
        // Motion photos carry a video stream starting at the stored offset
        val motionDuration: Long? = settings?.takeIf { it.motion }?.motionLength?.let { offset ->
            try {
                resolver.openFileDescriptor(item.contentUri(), "r")?.use {
                    // The video runs from the offset to the end of the file. Example: a 5,000,000
                    // byte file with offset 4,000,000 gives a 1,000,000 byte window.
                    val length = it.statSize - offset
                    val channel = FileInputStream(it.fileDescriptor).channel
                    val mmr = MediaMetadataRetriever()
                    try {
                        mmr.setDataSource(OffsetMediaDataSource(offset, channel, length))
                        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                    } finally { mmr.release() }
                }
            } catch (_: Exception) { null }
        }
        // Settings coordinates override EXIF coordinates, each axis on its own.
        val latitude = settings?.latitude ?: latLong?.get(0)
        val longitude = settings?.longitude ?: latLong?.get(1)
        return MediaInfo(camera, summary, lens, latitude, longitude, settings?.located ?: item.isLocal(), motionDuration, null)
    }
}
