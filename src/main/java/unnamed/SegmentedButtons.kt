@file:JvmName("SegmentedButtons")

package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

private val segment: @Composable (
    @Composable () -> Unit, @Composable () -> Unit, @Composable () -> Unit, @Composable () -> Unit,
    () -> Unit, Modifier, Shape, Boolean, Boolean,
) -> Unit = { content, icon, check, label, onClick, modifier, shape, selected, enabled ->
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = if (selected) ButtonDefaults.filledTonalButtonColors() else ButtonDefaults.outlinedButtonColors(),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (selected) {
                check()
                icon()
            } else {
                content()
            }
            Spacer(Modifier.width(8.dp))
            label()
        }
    }
}

/**
 * One button of a segmented choice (GalleryScreenLambda kind 3): shaped by its place in the row,
 * showing content (the option's icon) and its label; a selected one shows the check and its
 * selected icon instead, in the tonal colours; a null icon or label slot (ContentLambda2) shows nothing. Its Java caller passes the changed bits first and
 * the composer in the middle; a null modifier takes the default, and the remaining nulls (colours,
 * border, interaction source) leave the button's own.
 */
@Suppress("UNUSED_PARAMETER")
fun option(
    changed: Int,
    changed1: Int,
    content: Function2<Composer, Int, Any?>,
    icon: Function2<Composer, Int, Any?>?,
    check: Function2<Composer, Int, Any?>,
    label: Function2<Composer, Int, Any?>?,
    onClick: () -> Unit,
    composer: Composer,
    modifier: Modifier?,
    shape: Shape,
    colors: Any?,
    border: Any?,
    interactionSource: Any?,
    selected: Boolean,
    disabled: Boolean,
) {
    @Suppress("UNCHECKED_CAST")
    val slot = { block: Function2<Composer, Int, Any?>? -> block as (@Composable () -> Unit)? ?: {} }
    // A composable lambda of nine parameters is no Function11 at run time: the button is drawn
    // through a lambda without parameters that captures them.
    val button: @Composable () -> Unit = {
        segment(slot(content), slot(icon), slot(check), slot(label), onClick, modifier ?: Modifier, shape, selected, !disabled)
    }
    @Suppress("UNCHECKED_CAST")
    (button as Function2<Composer, Int, Unit>).invoke(composer, 0)
}
