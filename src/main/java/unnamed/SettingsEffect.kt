package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import sh.hnet.gallery.GalleryApplication

/**
 * LaunchedEffect block of the slideshow (key: Unit): reads the slide seconds and the transition
 * from the settings into their states, then marks the settings as read (the transition effect of
 * the slideshow is keyed by that flag, so the first page waits for them).
 */
class SettingsEffect(
    private val application: GalleryApplication,
    private val interval: MutableIntState,
    private val transition: MutableState<Any?>,
    private val settingsRead: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = application.getLogger()
        interval.intValue = settings.slideSecondsFlow.first()
        transition.value = settings.slideTransitionFlow.first()
        settingsRead.value = true
    }
}
