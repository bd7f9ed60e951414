package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

/**
 * A material3 Button running [onClick], with [leading], [label] and [trailing] in its row
 * (ButtonLayouts.render hands on to it; ButtonInvoker restarts that). Judgement: the first commit
 * only calls it; [shapes], [typography], [elevation], [border] and [insets] have no reader that
 * tells what they hold.
 */
@Composable
fun button(
    onClick: () -> Any?,
    label: @Composable () -> Any?,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    leading: @Composable () -> Any?,
    trailing: @Composable () -> Any?,
    shape: Shape,
    shapes: ShapeSet,
    typography: TypographySet,
    elevation: ElevationSpec,
    border: BorderSpec,
    insets: InsetSpec,
) {
    Button(onClick = { onClick() }, enabled = enabled, shape = shape, interactionSource = interactionSource) {
        leading()
        label()
        trailing()
    }
}
