package unnamed

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.annotation.OptIn
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.media3.common.C
import androidx.media3.common.ColorInfo
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.transformer.EncoderUtil
import java.io.File
import java.util.Locale
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication

/** Lets [loader] emit the results of [request] into this collector from a child scope. */
internal suspend fun <T> FlowCollector<T>.emitFromLoader(
    loader: GalleryLoader,
    request: LoadRequest,
    key: Any?,
    flag: Boolean,
) {
    // coroutineScope returns only after every child the loader starts in this scope has finished,
    // so emissions cannot outlive this call.
    coroutineScope {
        loader.emitInto(this, request, this@emitFromLoader, key, flag)
    }
}

/**
 * Asks for user consent to change the trash state of [items] when some of them
 * still differ from [trash]; otherwise reports them as done right away.
 */
internal suspend fun requestTrashChange(
    launcher: TrashRequestLauncher,
    items: List<MediaItem>,
    trash: Boolean,
    onComplete: (List<MediaItem>) -> Unit,
    onError: (String) -> Unit,
) {
    val pending = withContext(Dispatchers.IO) {
        launcher.repository.findItemsNotInTrashState(items, trash)
    }
    // When every item already has the requested state, no consent is asked and onComplete gets the
    // full list.
    if (pending.isEmpty()) {
        onComplete(items)
    } else {
        // The request covers only the pending items, but both callbacks still get the full list as
        // well.
        val request = launcher.repository.createTrashRequest(pending)
        launcher.launch(
            request,
            { launcher.onRequestApproved(items, pending, trash, onComplete, onError) },
            { launcher.onRequestDenied(pending, trash, onComplete, items, onError) },
        )
    }
}

/**
 * Writes the trashed flag of every item directly and returns a report of the
 * items that failed or were left unchanged, or null when all of them changed.
 */
internal suspend fun applyTrashState(
    items: List<MediaItem>,
    repository: MediaStoreRepository,
    trash: Boolean,
): String? {
    val values = ContentValues()
    values.put("is_trashed", if (trash) 1 else 0)
    val failedIds = HashSet<Long>()
    val failures = items.mapNotNull { item ->
        try {
            repository.contentResolver.update(item.contentUri(), values, null)
            null
        } catch (e: Exception) {
            failedIds.add(item.id)
            "${item.displayName}: ${e.javaClass.simpleName}: ${e.message ?: ""}"
        }
    }
    val messages = ArrayList(failures)
    // An update that doesn't throw is not taken as proof, so the state is read back after all
    // writes.
    val unchanged = withContext(Dispatchers.IO) {
        repository.findItemsNotInTrashState(items, trash)
    }
    // Items whose update threw are already reported with their exception and are not listed again
    // as unchanged.
    unchanged.filter { it.id !in failedIds }.forEach { item ->
        messages.add("${item.displayName}: unchanged")
    }
    // Returns null when nothing failed; otherwise one line per item, joined by newlines.
    return messages.takeIf { it.isNotEmpty() }?.joinToString("\n")
}

/** Whether [item] carries a GPS position, from the cached [details] or from the file itself. */
private fun hasLocation(resolver: ContentResolver, item: MediaItem, details: ItemConfig?): Boolean {
    return try {
        if (!item.isVideo) {
            // Cached details decide when present; details without both coordinates mean no
            // location, and the file is read only when there are no details.
            if (details?.latitude != null && details.longitude != null) {
                true
            } else if (details != null) {
                false
            } else {
                // A descriptor that can't be opened counts as no location.
                resolver.openFileDescriptor(item.originalUri(), "r")?.use {
                    ExifInterface(it.fileDescriptor).latLong != null
                } ?: false
            }
        } else {
            MediaMetadataRetriever().use { retriever ->
                resolver.openFileDescriptor(item.originalUri(), "r")?.use {
                    retriever.setDataSource(it.fileDescriptor)
                }
                !retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION).isNullOrBlank()
            }
        }
    } catch (e: Exception) {
        // Any read error counts as no location, so sharing is never blocked by a metadata failure.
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
    helper: ShareHelper,
    readAllLocations: Boolean,
    details: Map<Long, ItemConfig>,
): Any {
    val context = helper.context
    val progress = helper.progress
    // Unless readAllLocations is set, only items that need a local copy are checked for a
    // location.
    val located = items.filter { item ->
        (readAllLocations || item.isLocal()) &&
            hasLocation(helper.contentResolver, item, details[item.id])
    }
    val locatedIds = HashSet<Long>()
    for (item in located) {
        locatedIds.add(item.id)
    }
    var keptLocationCount = 0
    val modes = LinkedHashMap<Long, ShareMode>()
    for (item in items) {
        // Example: 5 items, 3 located, stripLocation set, one located item of a non-strippable
        // type gives 2 ORIGINAL, 2 STRIPPED and 1 WITH_LOCATION, with keptLocationCount 1.
        modes[item.id] = when {
            item.id !in locatedIds -> ShareMode.ORIGINAL
            !stripLocation -> ShareMode.WITH_LOCATION
            item.mimeType.lowercase(Locale.ROOT) in SharePlan.STRIPPABLE_MIME_TYPES -> ShareMode.STRIPPED
            else -> {
                keptLocationCount++
                ShareMode.WITH_LOCATION
            }
        }
    }
    val plan = SharePlan(modes, items.count { it.id in locatedIds }, keptLocationCount)
    // Progress counts only located copies; ORIGINAL items copied to the cache are not counted.
    val copyCount = modes.count { it.value != ShareMode.ORIGINAL }
    // The millisecond timestamp gives each call its own folder.
    val shareDir = File(helper.cacheDir, System.currentTimeMillis().toString())
    shareDir.mkdirs()
    val uris = ArrayList<Uri>(items.size)
    val errors = ArrayList<String>()
    if (copyCount > 0) {
        progress.value = ShareProgress(0, copyCount, System.currentTimeMillis())
    }
    try {
        var copied = 0
        for (item in items) {
            // Cancellation is checked before each item; the finally block still clears the
            // progress.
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
                    errors.add(e.javaClass.simpleName + (e.message?.let { ": $it" } ?: ""))
                }
                ShareMode.STRIPPED, ShareMode.WITH_LOCATION -> {
                    val strip = plan.modes.getValue(item.id) == ShareMode.STRIPPED
                    try {
                        val file = helper.copyToCache(item, shareDir)
                        if (strip) {
                            ShareHelper.stripLocation(item, file)
                        }
                        uris.add(FileProvider.getUriForFile(context, context.packageName + ".files", file))
                    } catch (e: Exception) {
                        errors.add(e.javaClass.simpleName + (e.message?.let { ": $it" } ?: ""))
                    }
                    // Counted even when the copy failed, so progress always reaches copyCount.
                    copied++
                    val startedAt = progress.value?.startedAt ?: System.currentTimeMillis()
                    progress.value = ShareProgress(copied, copyCount, startedAt)
                }
            }
        }
    } finally {
        progress.value = null
    }
    // Any error discards all URIs. The count includes repeats, but the text lists each message
    // once, so three identical errors give 3 and one line.
    return if (errors.isNotEmpty()) {
        ShareFailure(errors.size, errors.distinct().joinToString("\n"))
    } else {
        ShareReady(uris, items.map { it.mimeType }, plan)
    }
}

/** Runs the vault transfer and always releases the entries and the progress afterwards. */
internal suspend fun runVaultTransfer(
    vault: VaultManager,
    entries: ArrayList<VaultEntry>,
    flag: Boolean,
    key: SecretKeySpec,
    onDone: () -> Unit,
) {
    try {
        vault.transfer(entries, flag, key, onDone)
    } finally {
        // Entries are released even when the transfer throws or is cancelled.
        vault.activeIds.removeAll(entries.map { it.id }.toSet())
        vault.progress.value = null
    }
}

/**
 * Checks whether an HDR video described by [format] can be edited as HDR on
 * this device; the reason code tells why not when it can't.
 */
@OptIn(UnstableApi::class)
internal suspend fun checkHdrSupport(format: Format, access: MediaAccess, item: MediaItem): HdrSupport {
    val mimeType = format.sampleMimeType
    val colorInfo = format.colorInfo
    val colorTransfer = colorInfo?.colorTransfer
    val isHdr = colorTransfer == C.COLOR_TRANSFER_HLG || colorTransfer == C.COLOR_TRANSFER_ST2084 ||
        mimeType == "video/dolby-vision"
    if (!isHdr) {
        return HdrSupport(false, true, null)
    }
    // PQ stays PQ; HLG and Dolby Vision both target HLG.
    val targetTransfer =
        if (colorTransfer == C.COLOR_TRANSFER_ST2084) C.COLOR_TRANSFER_ST2084 else C.COLOR_TRANSFER_HLG
    // A missing or NO_VALUE range is treated as limited.
    val colorRange = colorInfo?.colorRange?.takeIf { it != Format.NO_VALUE } ?: C.COLOR_RANGE_LIMITED
    val targetColorInfo = ColorInfo.Builder()
        .setColorSpace(C.COLOR_SPACE_BT2020)
        .setColorRange(colorRange)
        .setColorTransfer(targetTransfer)
        .build()
    val encoderAvailable = try {
        // Tries the source type, then HEVC; distinct avoids asking twice when the source is HEVC,
        // and a null type checks HEVC only.
        listOfNotNull(mimeType, "video/hevc").distinct().any {
            EncoderUtil.getSupportedEncodersForHdrEditing(it, targetColorInfo).isNotEmpty()
        }
    } catch (e: Exception) {
        false
    }
    if (encoderAvailable) {
        return HdrSupport(true, true, null)
    }
    // If the quirk check throws, editing is not treated as blocked.
    if (runCatching { DeviceQuirks.blocksHdrEditing() }.getOrDefault(false)) {
        return HdrSupport(true, false, 2)
    }
    val fallbackAvailable = withContext(Dispatchers.IO) {
        VideoInfoCache.probe(access.contentResolver, item)
    }
    // Reason 1 when the probe succeeds; otherwise no reason is given.
    return HdrSupport(true, false, if (fallbackAvailable) 1 else null)
}

/** Loads the content an incoming [intent] points at and publishes it, or reports a failure. */
internal suspend fun loadIntentContent(
    onFailure: () -> Unit,
    application: GalleryApplication,
    intent: Intent,
    flag: Boolean,
    state: MutableState<MediaSelection?>,
) {
    val content = withContext(Dispatchers.IO) {
        loadViewerContent(application, intent, flag)
    }
    // On failure the state keeps its previous value.
    if (content == null) {
        onFailure()
    } else {
        state.value = content
    }
}
