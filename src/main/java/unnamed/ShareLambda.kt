package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.hnet.gallery.R

/**
 * Confirm button of the image editor's save dialog: closes the dialog and, while saving shows,
 * renders the current edit (ImageEditor.saveEdited; from the original with its location when
 * ACCESS_MEDIA_LOCATION is granted) and writes it over the item (VaultMediaWriter.overwriteItem),
 * then reports it and leaves the editor. A failure is reported and the editor stays.
 */
class ShareLambda : () -> Unit {
    @JvmField var showSaveDialog: MutableState<Boolean>? = null
    @JvmField var notifier: MediaActionHandler? = null
    @JvmField var context: Context? = null
    @JvmField var item: MediaItem? = null
    @JvmField var scope: CoroutineScope? = null
    @JvmField var saving: MutableState<Boolean>? = null
    @JvmField var resources: Resources? = null
    @JvmField var hasLocation: Boolean = false
    @JvmField var onBack: Function0<Unit>? = null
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
        showSaveDialog!!.value = false
        saving!!.value = true
        scope!!.launch {
            try {
                val writer = VaultMediaWriter().apply {
                    this.context = context.applicationContext
                    resolver = context.contentResolver
                }
                val renderer = EditRenderer { _, target, _, _, _ ->
                    editor.saveEdited(target, params, ImageEditor.formatFor(target), useSource)
                        ?: throw IOException("the edit of ${target.id} could not be rendered")
                }
                writer.overwriteItem(item, renderer, null, useSource, {}, {})
                notifier.showMessage(resources.getString(R.string.changes_saved), null)
                onBack?.invoke()
            } catch (e: IOException) {
                notifier.showMessage(resources.getString(R.string.edit_save_failed), e.message)
            } finally {
                saving!!.value = false
            }
        }
    }
}
