@file:JvmName("OutlinedFields")

package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * OutlinedTextFieldDefaults.Container for Java callers (its own name is Dp-mangled): the focused
 * and unfocused border thicknesses are given in dp as plain floats.
 */
@Composable
fun OutlinedTextFieldDefaults.container(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    modifier: Modifier = Modifier,
    colors: TextFieldColors,
    shape: Shape,
    focusedBorderThickness: Float,
    unfocusedBorderThickness: Float,
) {
    Container(enabled, isError, interactionSource, modifier, colors, shape, focusedBorderThickness.dp, unfocusedBorderThickness.dp)
}
