/*
 * Renders an edited media item on the Default dispatcher with the given EditRenderer, then saves
 * the rendered file on the IO dispatcher inside NonCancellable. overwriteItem passes the file and
 * config to a MediaUpdateCoroutine, while writeItem passes it to the given CopyWriter and returns
 * that writer's result. context, and for writeItem also resolver, must be set before either method
 * is called.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class VaultMediaWriter {

    lateinit var context: Context
    lateinit var resolver: ContentResolver

    /**
     * holder is passed through to render unchanged and is not called here.
     */
    suspend fun overwriteItem(item: MediaItem, navigator: EditRenderer, size: Int?, replace: Boolean, holder: (Any?) -> Unit, config: () -> Unit) {
        // If the caller is cancelled while rendering, withContext throws here, so nothing is
        // saved.
        val file = withContext(Dispatchers.Default) { navigator.render(context, item, size, replace, holder) }
        // Once rendered, saving is not interrupted by cancellation
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO + NonCancellable, MediaUpdateCoroutine(this, item, file, config, null, 2) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The result is whatever CopyWriter.write returns for the rendered file, the display name and
     * the extras.
     */
    suspend fun writeItem(
        item: MediaItem,
        navigator: EditRenderer,
        size: Int?,
        name: String,
        extras: ArrayList<Any>,
        replace: Boolean,
        holder: (Any?) -> Unit,
        argRef: CopyWriter
    ): Any? {
        val file = withContext(Dispatchers.Default) { navigator.render(context, item, size, replace, holder) }
        // As in overwriteItem, the write is not interrupted by cancellation once the file is rendered.
        return withContext(Dispatchers.IO + NonCancellable) { argRef.write(resolver, item, name, extras, file) }
    }
}
