@file:JvmName("ButtonComposables")

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.IconToggleButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A filled icon button (material3) under the parameter list its Java caller passes (the video
 * editor's play button); [tonal] picks the tonal style (false there); the two null slots are the
 * shape and colours, left to the button.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun filledIconButton(onClick: () -> Unit, modifier: Modifier, tonal: Boolean, shape: Any?, colors: Any?, content: @Composable () -> Unit) {
    if (tonal) FilledTonalIconButton(onClick, modifier, content = content) else FilledIconButton(onClick, modifier, content = content)
}

/**
 * material3 IconToggleButton under the parameter list its Java caller passes (ScreenLambda kind 6);
 * a null modifier, colours or interaction source take the button's defaults. content is the
 * composable lambda Java builds (rememberComposableLambda).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun toggleButton(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    colors: IconToggleButtonColors?,
    interactionSource: MutableInteractionSource?,
    content: Any,
) {
    IconToggleButton(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier ?: Modifier,
        enabled = enabled,
        colors = colors ?: IconButtonDefaults.iconToggleButtonColors(),
        interactionSource = interactionSource,
        content = content as @Composable () -> Unit,
    )
}
