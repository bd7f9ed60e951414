package unnamed

import android.content.ContentResolver
import android.content.Context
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
        val request = launcher.repository.createTrashRequest(pending, trash)
        launcher.launch(
            request,
            { launcher.onRequestApproved(items, pending, trash, onComplete, onError) },
            { launcher.onRequestDenied(pending, trash, onComplete, items, onError) },
        )
    }
}

/** Runs the vault transfer and always releases the entries and the progress afterwards. */
internal suspend fun runVaultTransfer(
    vault: VaultFileManager,
    entries: ArrayList<IndexEntry>,
    flag: Boolean,
    key: SecretKeySpec,
    onDone: () -> Unit,
) {
    try {
        vault.restoreFiles(entries, flag, key, onDone)
    } finally {
        // Entries are released even when the transfer throws or is cancelled.
        vault.pendingKeys.removeAll(entries.map { it.id }.toSet())
        vault.progress.value = null
    }
}

/**
 * Checks whether an HDR video described by [format] can be edited as HDR on
 * this device; the reason code tells why not when it can't.
 */
@OptIn(UnstableApi::class)
internal suspend fun checkHdrSupport(format: Format, access: Context, item: MediaItem): HdrSupport {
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
