package unnamed

import androidx.compose.animation.core.AnimationSpec

/** The animation specs of a page zoom; FrameOffsetUpdater animates the zoom progress with [zoomSpec]. */
interface ZoomAnimationSpecs {
    fun zoomSpec(): AnimationSpec<Float>
}
