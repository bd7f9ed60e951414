package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.unit.IntSize

/** The tween a state layer shows and hides with unless TitleUpdater picks another: 15 ms linear. */
@JvmField
val defaultTween = TweenSpec<Float>(15, 0, LinearEasing)

/**
 * Draws a state layer of [color] over its content: hover, focus and drag animate [layerAlpha]
 * (TitleUpdater kind 1 with ShowLayerLambda/HideLayerLambda), a held press shows the layer at
 * 0.1. Presses reach [handlePress] once the node has a size; before that TitleUpdater queues
 * them in [pendingPresses].
 */
class IndicationNode(
    val color: Color,
    @JvmField val style: IndicationStyle,
) : Modifier.Node(), DrawModifierNode, LayoutAwareModifierNode {
    @JvmField var hasValidSize = false
    @JvmField val pendingPresses = ArrayList<PressInteraction>()
    @JvmField val layerAlpha = Animatable(0f)
    private var press: PressInteraction.Press? = null

    /** The style for the pressed state or not; both use [style]. */
    fun currentStyle(@Suppress("UNUSED_PARAMETER") pressed: Boolean): IndicationStyle = style

    fun handlePress(interaction: PressInteraction) {
        when (interaction) {
            is PressInteraction.Press -> press = interaction
            is PressInteraction.Release -> if (interaction.press == press) press = null
            is PressInteraction.Cancel -> if (interaction.press == press) press = null
        }
        invalidateDraw()
    }

    override fun onRemeasured(size: IntSize) {
        hasValidSize = true
        val queued = pendingPresses.toList()
        pendingPresses.clear()
        queued.forEach { handlePress(it) }
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        val alpha = maxOf(layerAlpha.value, if (press != null) 0.1f else 0f)
        if (alpha > 0f) {
            drawRect(color, alpha = alpha)
        }
    }
}
