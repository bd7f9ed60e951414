package unnamed

import android.content.Intent
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication

// loadIntentContent, taken out of GalleryTaskCoroutine.kt (whose other functions still wait under
// pending/) for the viewer for other apps (OutsideViewer).

/** Loads the content an incoming [intent] points at and publishes it, or reports a failure. */
internal suspend fun loadIntentContent(
    onFailure: () -> Unit,
    application: GalleryApplication,
    intent: Intent,
    flag: Boolean,
    state: MutableState<MediaSelection?>,
) {
    val content = withContext(Dispatchers.IO) {
        loadViewerContent(application, intent, flag)
    }
    // On failure the state keeps its previous value.
    if (content == null) {
        onFailure()
    } else {
        state.value = content
    }
}
