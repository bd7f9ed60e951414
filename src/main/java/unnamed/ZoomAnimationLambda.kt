package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp

/**
 * Frame block of the double-tap zoom animation (CoroutineBody): for progress 0 to 1 it moves the
 * controller's scale and pan offset from their start values to their targets.
 */
class ZoomAnimationLambda : Function2<Float, Float, Unit> {
    lateinit var controller: TileLayout
    var startScale: Float = 0.0f
    var targetScale: Float = 0.0f
    var startOffset: Long = 0L
    var targetOffset: Long = 0L

    override fun invoke(progress: Float, velocity: Float) {
        controller.scaleState.set(startScale + (targetScale - startScale) * progress)
        controller.setOffset(lerp(Offset(startOffset), Offset(targetOffset), progress).packedValue)
    }
}
