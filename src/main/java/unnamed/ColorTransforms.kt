@file:JvmName("ColorTransforms")

package unnamed

import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.Connector
import androidx.compose.ui.graphics.colorspace.RenderIntent
import androidx.compose.ui.graphics.colorspace.connect

/**
 * The connector from [source] to [destination] under the render intent numbered [intent]
 * (0 perceptual, 1 relative, 2 saturation, 3 absolute), for Java (TransitionTable), which cannot
 * reach Connector's inline-class constructor.
 */
fun connector(source: ColorSpace, destination: ColorSpace, intent: Int): Connector =
    source.connect(
        destination,
        when (intent) {
            0 -> RenderIntent.Perceptual
            1 -> RenderIntent.Relative
            2 -> RenderIntent.Saturation
            else -> RenderIntent.Absolute
        },
    )
