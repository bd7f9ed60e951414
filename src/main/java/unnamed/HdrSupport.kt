package unnamed

import android.content.ContentResolver
import android.media.MediaExtractor
import android.os.Build

/**
 * What checkHdrSupport found for a video: whether it is HDR, whether it can be edited as HDR on
 * this device, and when it can't, the reason code (1: it can still be edited as SDR, 2: the device
 * is known not to edit HDR; null: no reason given).
 */
data class HdrSupport(val isHdr: Boolean, val editable: Boolean, val reason: Int?)

object DeviceQuirks {
    /** True where HDR editing is not available: Media3's HDR editing needs Android 13 (API 33). */
    fun blocksHdrEditing(): Boolean = Build.VERSION.SDK_INT < 33
}

object VideoInfoCache {
    /** Whether the video track of [item] can be opened for decoding (false when the file can't be read). */
    fun probe(resolver: ContentResolver, item: MediaItem): Boolean {
        val extractor = MediaExtractor()
        return try {
            resolver.openFileDescriptor(item.contentUri(), "r")?.use { fd ->
                extractor.setDataSource(fd.fileDescriptor)
                (0 until extractor.trackCount).any {
                    extractor.getTrackFormat(it).getString(android.media.MediaFormat.KEY_MIME)?.startsWith("video/") == true
                }
            } ?: false
        } catch (e: Exception) {
            false
        } finally {
            extractor.release()
        }
    }
}
