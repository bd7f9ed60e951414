/*
 * Finds which items carry a GPS position, picks a share mode for each, and builds their share
 * URIs. hasLocation reads cached details first, else the file's EXIF data or video metadata.
 * prepareShare copies located items, and local unlocated ones, into a new folder under the
 * helper's share folder, publishing copy progress that is cleared when the loop ends. Any per-item
 * error turns the whole result into a ShareFailure; otherwise a ShareReady holds one URI per item,
 * in item order.
 */
package unnamed

import android.content.ContentResolver
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

// prepareShare and its location check, taken out of GalleryTaskCoroutine.kt (whose other
// functions still wait under pending/) so the share chain can build.

/** Whether [item] carries a GPS position, from the cached [details] or from the file itself. */
private fun hasLocation(resolver: ContentResolver, item: MediaItem, details: ItemConfig?): Boolean {
    // Any exception while reading counts as no location, so a broken file never stops the share.
    return try {
        if (!item.isVideo) {
            if (details?.latitude != null && details.longitude != null) {
                true
            } else if (details != null) {
                // Cached details that exist but lack coordinates settle the answer without opening
                // the file.
                false
            } else {
                // The file is opened only when no cached details exist; a null descriptor counts
                // as no location.
                resolver.openFileDescriptor(item.originalUri(), "r")?.use {
                    ExifInterface(it.fileDescriptor).latLong != null
                } ?: false
            }
        } else {
            MediaMetadataRetriever().use { retriever ->
                resolver.openFileDescriptor(item.originalUri(), "r")?.use {
                    retriever.setDataSource(it.fileDescriptor)
                }
                // A missing or blank location string counts as none.
                !retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION).isNullOrBlank()
            }
        }
    } catch (e: Exception) {
        false
    }
}

/**
 * Builds share URIs for [items]. Items with a location are copied to a fresh
 * cache folder (and stripped of it where requested and supported), while the
 * copy progress is published on the helper's progress flow.
 */
internal suspend fun CoroutineScope.prepareShare(
    items: List<MediaItem>,
    stripLocation: Boolean,
    helper: ShareRepository,
    readAllLocations: Boolean,
    details: Map<Long, ItemConfig>,
): Any {
    val context = helper.context
    val progress = helper.mutableState
    // Items that are not local are only checked when readAllLocations is set; otherwise they count
    // as unlocated.
    val located = items.filter { item ->
        (readAllLocations || item.isLocal()) &&
            hasLocation(helper.resolver, item, details[item.id])
    }
    val locatedIds = HashSet<Long>()
    for (item in located) {
        locatedIds.add(item.id)
    }
    var keptLocationCount = 0
    val modes = LinkedHashMap<Long, ShareMode>()
    for (item in items) {
        modes[item.id] = when {
            item.id !in locatedIds -> ShareMode.ORIGINAL
            !stripLocation -> ShareMode.WITH_LOCATION
            // A located item whose lowercased MIME type is in STRIPPABLE_MIME_TYPES is stripped;
            // any other located item keeps its location and is counted in keptLocationCount.
            item.mimeType.lowercase(Locale.ROOT) in SharePlan.STRIPPABLE_MIME_TYPES -> ShareMode.STRIPPED
            else -> {
                keptLocationCount++
                ShareMode.WITH_LOCATION
            }
        }
    }
    val plan = SharePlan(modes, items.count { it.id in locatedIds }, keptLocationCount)
    val copyCount = modes.count { it.value != ShareMode.ORIGINAL }
    // The current time in milliseconds names the folder, so each share gets a fresh one.
    val shareDir = File(helper.shareDir, System.currentTimeMillis().toString())
    shareDir.mkdirs()
    val uris = ArrayList<Uri>(items.size)
    val errors = ArrayList<String>()
    if (copyCount > 0) {
        // Only STRIPPED and WITH_LOCATION items count toward progress, although local ORIGINAL
        // items are copied too.
        progress.value = ShareProgress(0, copyCount, System.currentTimeMillis())
    }
    try {
        var copied = 0
        for (item in items) {
            // Cancellation is checked before each item; the finally block still clears progress.
            ensureActive()
            when (plan.modes.getValue(item.id)) {
                ShareMode.ORIGINAL -> try {
                    uris.add(
                        if (item.isLocal()) {
                            FileProvider.getUriForFile(
                                context,
                                context.packageName + ".files",
                                helper.copyToCache(item, shareDir),
                            )
                        } else {
                            item.contentUri()
                        },
                    )
                } catch (e: Exception) {
                    // The error is recorded and the loop goes on to the next item.
                    errors.add(e.javaClass.simpleName + (e.message?.let { ": $it" } ?: ""))
                }
                ShareMode.STRIPPED, ShareMode.WITH_LOCATION -> {
                    val strip = plan.modes.getValue(item.id) == ShareMode.STRIPPED
                    try {
                        val file = helper.copyToCache(item, shareDir)
                        if (strip) {
                            ShareRepository.stripLocation(item, file)
                        }
                        uris.add(FileProvider.getUriForFile(context, context.packageName + ".files", file))
                    } catch (e: Exception) {
                        errors.add(e.javaClass.simpleName + (e.message?.let { ": $it" } ?: ""))
                    }
                    // Failed copies are counted too, so progress always reaches copyCount: with 3
                    // copies and one failure it still shows 1/3, 2/3, 3/3.
                    copied++
                    val startedAt = progress.value?.startedAt ?: System.currentTimeMillis()
                    progress.value = ShareProgress(copied, copyCount, startedAt)
                }
            }
        }
    } finally {
        progress.value = null
    }
    return if (errors.isNotEmpty()) {
        // The count includes repeats, but the text lists each distinct message once: two identical
        // errors give 2 and one line.
        ShareFailure(errors.size, errors.distinct().joinToString("\n"))
    } else {
        ShareReady(uris, items.map { it.mimeType }, plan)
    }
}
