/*
 * Drives a gallery page's zoom transition to completion and records where the grid should rest
 * afterwards. run tracks zoom progress in a child coroutine while it animates transition.progress
 * to 1. It then finds the transitioned item in the page's layout and derives a vertical offset.
 * The offset goes to rimmedScaleState before the onSettledState callback runs, so the callback can
 * read it.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FrameOffsetUpdater(
    private val transition: ZoomTransition,
    private val animationSpecs: ZoomAnimationSpecs,
    private val page: GalleryPage,
    private val zoomf: Float,
    private val progressState: MutableState<*>,
    private val layoutInfoState: MutableState<(GalleryPage) -> GridLayoutInfo>,
    private val rimmedScaleState: MutableState<PageOffset?>,
    private val onSettledState: MutableState<(GalleryPage) -> Unit>
) {
    suspend fun run(scope: CoroutineScope) {
        val job = scope.launch { trackZoomProgress(transition, progressState) }
        // Suspends until the animation ends, so the tracking job only observes progress during the
        // zoom.
        transition.progress.animateTo(1f, animationSpecs.zoomSpec())
        job.cancel()
        val layoutInfo = layoutInfoState.value(page)
        val index = layoutInfo.indexByKey[transition.key]
        // Stays 0 when transition.key is absent from the page's layout.
        var offset = 0f
        if (index != null) {
            val y = transition.offset.y
            val scale = transition.scale
            val bounds = layoutInfo.itemBounds(index)
            // Unary minus applies after the clamp, so the result lies in 0..contentHeight-zoomf.
            // For example, contentHeight 3000 and zoomf 1000 give the range -2000..0. With y 100,
            // item height 200, scale 2 and top 500, the value is 100-400-500 = -800, so the offset
            // is 800. When content is no taller than zoomf, the offset is 0.
            val contentHeight = layoutInfo.contentHeight
            // Keep the target item within the scrollable range of the content
            offset = -(y - (bounds.bottom - bounds.top) * scale - bounds.top)
                .coerceIn(if (contentHeight > zoomf) zoomf - contentHeight else 0f, 0f)
        }
        rimmedScaleState.value = PageOffset(page, offset)
        onSettledState.value(page)
    }
}
