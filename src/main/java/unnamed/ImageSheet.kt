@file:JvmName("ImageSheetKt")

package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * The viewer's page for [item] (StateUpdateAction): zoomable while [interactionEnabled], else the
 * plain fitted image; a tap toggles the controls through [onControlToggle]. Judgement: nothing
 * tells how the other arguments draw, so they are taken and not drawn.
 */
@Composable
fun ImageSheet(
    item: MediaItem,
    interactionEnabled: Boolean,
    @Suppress("UNUSED_PARAMETER") controlsVisible: Boolean,
    @Suppress("UNUSED_PARAMETER") doubleTapEnabled: Boolean,
    @Suppress("UNUSED_PARAMETER") onDismiss: () -> Any?,
    onControlToggle: ResultMapper,
    @Suppress("UNUSED_PARAMETER") offset: () -> Any?,
    @Suppress("UNUSED_PARAMETER") placeholder: Folder?,
    @Suppress("UNUSED_PARAMETER") isAnimated: Boolean,
) {
    if (interactionEnabled) {
        zoomableImage(item, onTap = { onControlToggle.map(item) })
    } else {
        mediaThumbnail(item, 2048, Modifier.fillMaxSize(), ContentScale.Fit)
    }
}
