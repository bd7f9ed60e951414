package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.hnet.gallery.GalleryApplication

/**
 * "Save as a copy" in the image editor's save menu: closes the menu and, while saving shows, saves
 * the current edit as a new item beside the original (GalleryLoadAction, showProgress false:
 * R.string.saved_as_copy, the new item's id going to onSaved; a failure is reported). No consent
 * is asked: the app owns the new item. hasLocation comes with the editor's captures; the copy
 * does not need it.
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
        val onSaved = onSaved
        val action = editSaveAction(false, context!!, item!!, editor!!, history!!.value.current as EditParams, canAccessLocation, resources!!, notifier!!, {}) { onSaved?.invoke(it) }
        menuExpanded!!.value = false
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

/**
 * The editor's save (ShareLambda: [overwrite], SaveCopyAction: a copy) as GalleryLoadAction runs
 * it: [params] rendered by ImageEditor.saveEdited (from the original with its location when
 * [useSource], ACCESS_MEDIA_LOCATION granted) and written by a VaultMediaWriter; [onBack] leaves
 * the editor after an overwrite, [onSaved] gets a copy's id. The loading, error and result states
 * GalleryLoadAction keeps are its own here: the editor shows its saving state instead.
 */
fun editSaveAction(
    overwrite: Boolean,
    context: Context,
    item: MediaItem,
    editor: ImageEditor,
    params: EditParams,
    useSource: Boolean,
    resources: Resources,
    notifier: MediaActionHandler,
    onBack: () -> Unit,
    onSaved: (Long) -> Unit,
): GalleryLoadAction {
    val writer = VaultMediaWriter().apply {
        this.context = context.applicationContext
        resolver = context.contentResolver
    }
    val renderer = EditRenderer { _, target, _, _, _ ->
        editor.saveEdited(target, params, ImageEditor.formatFor(target), useSource)
            ?: throw IOException("the edit of ${target.id} could not be rendered")
    }
    return GalleryLoadAction(
        overwrite, resources, context, item, context.applicationContext as GalleryApplication, writer, renderer, null, useSource,
        notifier, onBack, mutableStateOf(null), mutableStateOf(null), onSaved, mutableStateOf(null),
    )
}
