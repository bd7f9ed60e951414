package unnamed

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The export of an edited copy (AlbumLoadContinuation, run on the IO dispatcher): [params]
 * rendered by [editor] (from the original with its location when [useSource]) and saved beside
 * [item] as a new item named from its base name and [suffix], clear of [takenNames]; returns the
 * new item's id, or null when nothing was written.
 */
class ExportBlock(
    private val editor: ImageEditor,
    private val item: MediaItem,
    private val params: EditParams,
    private val useSource: Boolean,
    private val suffix: String,
    private val takenNames: List<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val file = editor.saveEdited(item, params, ImageEditor.formatFor(item), useSource)
            ?: throw IOException("the edit of ${item.id} could not be rendered")
        @Suppress("UNCHECKED_CAST")
        return saveCopy(editor.contentResolver, item, suffix, ArrayList(takenNames) as ArrayList<Any>, file)
    }
}
