package unnamed

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/**
 * "Save as a copy" in the image editor's save menu: closes the menu and, while saving shows,
 * renders the current edit (ImageEditor.saveEdited; from the original with its location when
 * ACCESS_MEDIA_LOCATION is granted) and writes it as a new item beside the original, or in
 * Download/ when that folder takes no new file (VaultMediaWriter.writeItem). The new item's id goes
 * to onSaved. application and hasLocation come with the editor's captures; the copy needs neither.
 */
class SaveCopyAction : () -> Unit {
    @JvmField var menuExpanded: MutableState<Boolean>? = null
    @JvmField var scope: CoroutineScope? = null
    @JvmField var saving: MutableState<Boolean>? = null
    @JvmField var resources: Resources? = null
    @JvmField var context: Context? = null
    @JvmField var item: MediaItem? = null
    @JvmField var application: GalleryApplication? = null
    @JvmField var notifier: MediaActionHandler? = null
    @JvmField var hasLocation: Boolean = false
    @JvmField var onSaved: Function1<Any?, Unit>? = null
    @JvmField var editor: ImageEditor? = null
    @JvmField var canAccessLocation: Boolean = false
    @JvmField var history: MutableState<EditHistory>? = null

    override fun invoke() {
        val context = context!!
        val item = item!!
        val editor = editor!!
        val resources = resources!!
        val notifier = notifier!!
        val params = history!!.value.current as EditParams
        val useSource = canAccessLocation
        val format = ImageEditor.formatFor(item)
        menuExpanded!!.value = false
        saving!!.value = true
        scope!!.launch {
            try {
                val writer = VaultMediaWriter().apply {
                    this.context = context.applicationContext
                    resolver = context.contentResolver
                }
                val renderer = EditRenderer { _, target, _, _, _ ->
                    editor.saveEdited(target, params, format, useSource)
                        ?: throw IOException("the edit of ${target.id} could not be rendered")
                }
                val baseName = item.displayName.substringBeforeLast('.')
                val name = resources.getString(R.string.edit_copy_name, baseName) + "." + format.extension
                val id = writer.writeItem(item, renderer, null, name, ArrayList(), useSource, {}, CopyWriter { resolver, source, copyName, _, file ->
                    insertCopy(resolver, source, copyName, format.mimeType, file)
                }) as Long?
                if (id == null) {
                    notifier.showMessage(resources.getString(R.string.edit_save_failed), null)
                } else {
                    notifier.showMessage(resources.getString(R.string.saved_as_copy), null)
                    onSaved?.invoke(id)
                }
            } catch (e: IOException) {
                notifier.showMessage(resources.getString(R.string.edit_save_failed), e.message)
            } finally {
                saving!!.value = false
            }
        }
    }

    /**
     * Inserts a pending row named name in the source's folder (else Download/), copies file into
     * it and publishes it; returns its id, or null when no row could be made.
     */
    private fun insertCopy(resolver: ContentResolver, source: MediaItem, name: String, mimeType: String, file: File): Long? {
        val collection = MediaStore.Images.Media.getContentUri(source.volumeName)
        fun values(folder: String) = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
            if (source.dateTaken > 0) put(MediaStore.MediaColumns.DATE_TAKEN, source.dateTaken)
        }
        val uri = runCatching { resolver.insert(collection, values(source.relativePath)) }.getOrNull()
            ?: resolver.insert(collection, values("Download/"))
            ?: return null
        try {
            (resolver.openOutputStream(uri) ?: throw IOException("no output for $uri")).use { out ->
                file.inputStream().use { it.copyTo(out) }
            }
            resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
        } catch (e: IOException) {
            resolver.delete(uri, null, null)
            throw e
        } finally {
            file.delete()
        }
        return ContentUris.parseId(uri)
    }
}
