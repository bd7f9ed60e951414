package unnamed

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import sh.hnet.gallery.GalleryApplication

/**
 * What [intent] opens in the standalone viewer (CoroutineBody kind 12): the indexed item with its
 * siblings, the ClipData items when [multiSelect], or an external item; null when nothing can be
 * shown. Blocking provider queries: run it off the main thread.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun loadViewerContent(application: GalleryApplication, intent: Intent, multiSelect: Boolean): MediaSelection? =
    coroutineScope {
        (CoroutineBody(application, intent, multiSelect, null) as suspend CoroutineScope.() -> Any?).invoke(this) as MediaSelection?
    }
