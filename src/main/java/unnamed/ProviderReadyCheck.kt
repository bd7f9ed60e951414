package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import sh.hnet.gallery.GalleryApplication

/**
 * Readiness checks chosen by kind. Kind 1 (TitleUpdater kind 0, under a one-minute timeout):
 * suspends until the album list the title is read from has loaded, then returns true. The
 * provider id and the completion are the arguments the caller passes, unused.
 */
class ProviderReadyCheck(
    private val app: GalleryApplication,
    @Suppress("UNUSED_PARAMETER") providerId: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind.toInt()) {
            1 -> {
                app.getSettings().albumCache.filterNotNull().first()
                return true
            }
            else -> throw IllegalStateException("ProviderReadyCheck kind $kind")
        }
    }
}
