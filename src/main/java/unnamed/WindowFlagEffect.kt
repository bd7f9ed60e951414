package unnamed

import android.content.pm.ActivityInfo
import android.view.Window
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * LaunchedEffect block of the slideshow (keys: flag, window): the window asks for the HDR color mode
 * while a shown id has a gain map (ItemConfig.gainmap), the default mode otherwise; as CoroutineBody
 * kind 14 does for the viewer. Kind 11 is the only kind the code builds.
 */
class WindowFlagEffect(
    private val window: Window?,
    private val flagged: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        window?.colorMode = if (flagged) ActivityInfo.COLOR_MODE_HDR else ActivityInfo.COLOR_MODE_DEFAULT
    }
}
