@file:JvmName("ButtonComposables")

package unnamed

import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FilledTonalIconButton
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
