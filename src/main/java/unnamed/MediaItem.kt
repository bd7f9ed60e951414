package unnamed

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore

/**
 * One image or video as the gallery lists it: a MediaStore row (MediaColumns.toMediaItem), a vault
 * entry (VaultStorage) or a file opened from another app. Vault and outside items carry negative
 * ids and their own uri; a MediaStore row gets the content uri of its volume's image or video
 * collection. Times are in ms.
 */
data class MediaItem @JvmOverloads constructor(
    @JvmField val id: Long,
    @JvmField val isVideo: Boolean,
    @JvmField val mimeType: String,
    /** Capture time; rows without one carry their modified or added time instead. */
    @JvmField val dateTaken: Long,
    @JvmField val displayName: String,
    @JvmField val bucketId: Long,
    @JvmField val relativePath: String,
    @JvmField val volumeName: String,
    @JvmField val size: Long,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val duration: Long,
    @JvmField val isFavorite: Boolean,
    @JvmField val isTrashed: Boolean,
    @JvmField val dateExpires: Long,
    /** The file is owned by this app, so it can be written without asking the user. */
    @JvmField val isWritable: Boolean,
    /** MediaStore generation_modified; it changes whenever the file does. */
    @JvmField val generation: Long,
    @JvmField val dateAdded: Long = 0L,
    @JvmField val uri: String = ContentUris.withAppendedId(
        if (isVideo) MediaStore.Video.Media.getContentUri(volumeName) else MediaStore.Images.Media.getContentUri(volumeName),
        id,
    ).toString(),
) {
    /** Trashed items and pending ones (both carry an expiry) stay out of the gallery's lists. */
    @JvmField
    val isExcluded: Boolean = isTrashed || dateExpires > 0L

    /** The item's kind and state as bits (Bits): 1 video, 2 favourite, 4 excluded, 8 writable. */
    @JvmField
    val flags: Int = (if (isVideo) 1 else 0) or (if (isFavorite) 2 else 0) or (if (isExcluded) 4 else 0) or (if (isWritable) 8 else 0)

    /** A vault item or a file opened from another app: not a MediaStore row, so it has no folder. */
    fun isLocal(): Boolean = id < 0L

    /** The folder the item sits in, the unit of the s:<volume>:<path> sources. */
    fun folder(): Folder = Folder(volumeName, relativePath)

    fun contentUri(): Uri = Uri.parse(uri)

    /** For a MediaStore row, the uri that opens the file with its location left in. */
    fun originalUri(): Uri = if (isLocal()) contentUri() else MediaStore.setRequireOriginal(contentUri())

    companion object {
        /** Newest first: by capture time, then by id, both descending. */
        @JvmField
        val DEFAULT_ORDER: Comparator<MediaItem> =
            compareByDescending<MediaItem> { it.dateTaken }.thenByDescending { it.id }
    }
}
