package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sh.hnet.gallery.GalleryApplication

/**
 * Launched on IO from GalleryApplication.onCreate (kind 0): while widgets exist, their two
 * refresh jobs are scheduled again at every process start, so an app update or a cleared job
 * list does not stop the refreshes.
 */
class WidgetUpdateAction(
    private val app: GalleryApplication,
    completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (WidgetSync.hasWidgets(app)) {
            WidgetScheduler.reschedulePrimary(app)
            WidgetScheduler.rescheduleSecondary(app)
        }
    }
}
