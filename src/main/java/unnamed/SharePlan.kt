package unnamed

import android.net.Uri

/** How one item goes out in a share (prepareShare). */
enum class ShareMode { ORIGINAL, STRIPPED, WITH_LOCATION }

/**
 * The share modes by item id; total counts the items that carry a location, keptLocation those
 * of them that keep it although stripping was asked (their type can't be stripped).
 */
class SharePlan(
    @JvmField val modes: Map<Long, ShareMode>,
    @JvmField val total: Int,
    @JvmField val keptLocation: Int,
) {
    /** Located items whose location was taken out. */
    val removed: Int get() = total - keptLocation

    companion object {
        /** Types whose location can be taken out of a copy (EXIF for images, MP4 atoms for videos). */
        @JvmField val STRIPPABLE_MIME_TYPES: Set<String> = setOf(
            "image/jpeg", "image/png", "image/webp", "video/mp4", "video/quicktime", "video/3gpp",
        )
    }
}

/** Copy progress of a share being prepared, shown as a banner (ShareSheetContent). */
data class ShareProgress(
    @JvmField val current: Int,
    @JvmField val total: Int,
    @JvmField val startedAt: Long,
)

/** What prepareShare hands back: the URIs to share, or the failures. */
sealed class ShareResult

/** URIs ready to share with the type of each item and the plan (its counts go to the chooser). */
class ShareReady(
    @JvmField val uris: List<Uri>,
    @JvmField val types: List<String>,
    @JvmField val counts: SharePlan,
) : ShareResult()

/** count items failed; message lists each distinct failure once. */
class ShareFailure(
    @JvmField val count: Int,
    @JvmField val message: String,
) : ShareResult()
