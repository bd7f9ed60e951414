package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Kind 0: the graphicsLayer block on MultiEncoder.VideoPlayer's view. The video is drawn (alpha 1)
 * only while it plays and the player is ready; otherwise the view is transparent and what lies
 * beneath it shows.
 */
class PlayerLayerLambda(@JvmField val kind: Byte) : (GraphicsLayerScope) -> Unit {
    @JvmField var playing: Boolean = false
    @JvmField var ready: MutableState<Any?>? = null

    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = if (playing && ready!!.value == true) 1f else 0f
    }
}
