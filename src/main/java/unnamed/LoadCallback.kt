package unnamed

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The editor overwrite ThemeLoader runs once writing the item is allowed: the current edit of
 * [pending] (the editor's history) is saved over [item] while [error] (the saving state, as
 * ShareLambda's saving) is set (editSaveAction, overwrite: R.string.changes_saved, then [callback]
 * leaves the editor). [enabled] renders from the original with its location (ACCESS_MEDIA_LOCATION
 * granted); [shared] (has a location) comes with the captures, the save does not need it.
 */
class LoadCallback : () -> Unit {
    @JvmField var scope: CoroutineScope? = null
    @JvmField var pending: MutableState<EditHistory>? = null
    @JvmField var notifier: MediaActionHandler? = null
    @JvmField var resources: Resources? = null
    @JvmField var enabled: Boolean = false
    @JvmField var callback: Function0<Unit>? = null
    @JvmField var editor: ImageEditor? = null
    @JvmField var item: MediaItem? = null
    @JvmField var shared: Boolean = false
    @JvmField var error: MutableState<Boolean>? = null

    override fun invoke() {
        val notifier = notifier!!
        val action = editSaveAction(true, notifier.context, item!!, editor!!, pending!!.value.current as EditParams, enabled, resources!!, notifier, callback!!) {}
        error!!.value = true
        scope!!.launch {
            try {
                action(this)
            } finally {
                error!!.value = false
            }
        }
    }
}
