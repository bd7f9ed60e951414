package unnamed

import android.content.ContentResolver
import android.content.Context
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Renders an item off the main thread, then writes the result through resolver.
 */
class VaultMediaWriter {

    lateinit var context: Context
    lateinit var resolver: ContentResolver

    suspend fun copyItem(item: MediaItem, navigator: Navigator, size: Int?, replace: Boolean, holder: Holder, config: ConfigRef) {
        // Rendering on Default can still be cancelled; nothing has been written yet.
        val file = withContext(Dispatchers.Default) { navigator.render(context, item, size, replace, holder) }
        // Once rendered, saving is not interrupted by cancellation
        withContext(Dispatchers.IO + NonCancellable) { config.save(resolver, item, file) }
    }

    suspend fun writeItem(
        item: MediaItem,
        navigator: Navigator,
        size: Int?,
        name: String,
        extras: ArrayList<Any>,
        replace: Boolean,
        holder: Holder,
        argRef: ArgRef
    ): Any? {
        val file = withContext(Dispatchers.Default) { navigator.render(context, item, size, replace, holder) }
        // As in copyItem, the write is not interrupted by cancellation once the file is rendered.
        return withContext(Dispatchers.IO + NonCancellable) { argRef.write(resolver, item, name, extras, file) }
    }
}
