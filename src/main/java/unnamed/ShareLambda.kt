package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Confirm button of the image editor's save dialog: closes the dialog and, once the system allows
 * writing the item (MediaWriteRequestHelper.buildWriteRequestIntent launched through [dispatcher];
 * nothing is asked when the app may already write it), overwrites the item with the current edit
 * while saving shows (GalleryLoadAction, showProgress true: R.string.changes_saved, then the editor
 * is left; a failure is reported and the editor stays). Denied, nothing is written.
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
    @JvmField var dispatcher: ConnectionOp? = null

    override fun invoke() {
        showSaveDialog!!.value = false
        val request = MediaWriteRequestHelper(context!!).buildWriteRequestIntent(listOf(item!!))
        if (request == null) save() else dispatcher!!.intentLauncher.launch(request, ::save) {}
    }

    private fun save() {
        val action = editSaveAction(true, context!!, item!!, editor!!, history!!.value.current as EditParams, canAccessLocation, resources!!, notifier!!, onBack!!) {}
        saving!!.value = true
        scope!!.launch {
            try {
                action(this)
            } finally {
                saving!!.value = false
            }
        }
    }
}
