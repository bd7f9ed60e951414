@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * Java face of compose ImageVector.Builder (its Dp/Color parameters are not callable from Java):
 * the constructor takes the builder's arguments plus the default mask (32 tint colour, 64 tint
 * blend mode, 128 auto-mirror left at their defaults).
 */
class VectorBuilder(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    defaults: Int,
) {
    private val builder = ImageVector.Builder(
        name,
        defaultWidth.dp,
        defaultHeight.dp,
        viewportWidth,
        viewportHeight,
        if ((defaults and 32) != 0) Color.Unspecified else Color(tintColor.toULong()),
        if ((defaults and 64) != 0) BlendMode.SrcIn else BlendMode(tintBlendMode),
        if ((defaults and 128) != 0) false else autoMirror,
    )

    fun build(): ImageVector = builder.build()

    companion object {
        /** Adds one path of [nodes] filled with [fill]. */
        @JvmStatic
        fun addPathNodes(builder: VectorBuilder, nodes: List<PathNode>, fill: Brush): VectorBuilder {
            builder.builder.addPath(nodes, fill = fill)
            return builder
        }

        /** SolidColor of a packed colour value. */
        @JvmStatic
        fun solidColor(color: Long): SolidColor = SolidColor(Color(color.toULong()))
    }
}

/** The icon vectors ContentLambda builds once and keeps. */
object VectorIcons {
    @JvmField var keyboardIcon: ImageVector? = null
    @JvmField var scheduleIcon: ImageVector? = null
}
