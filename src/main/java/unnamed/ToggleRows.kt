@file:JvmName("ToggleRows")

package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * A read-only switch showing [checked] (ScreenLambda kind 2 restarts it), drawn at the opacity
 * [level] holds, its press state read from [interactionSource] when that is a mutable one.
 */
@Composable
fun toggleRow(checked: Boolean, level: FloatState, interactionSource: InteractionSource) {
    Switch(
        checked = checked,
        onCheckedChange = null,
        modifier = Modifier.alpha(level.floatValue),
        interactionSource = interactionSource as? MutableInteractionSource,
    )
}
