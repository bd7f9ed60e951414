/*
 * Two wrappers let Java code call material3's TextButton and Button with nullable arguments. Each
 * wrapper swaps a null modifier, shape, colours or padding for the matching material3 default,
 * then passes content on unchanged as a RowScope lambda. Elevation is handled differently by the
 * two wrappers, because TextButton and Button have different defaults for it.
 */
@file:JvmName("Buttons")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** material3 TextButton under the parameter list its Java callers pass; nulls take its defaults. */
@Composable
fun textButton(
    onClick: () -> Unit,
    modifier: Modifier? = null,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // elevation and border pass through even when null, which matches TextButton's own defaults
    // for both, so no substitute is needed. A null modifier becomes the empty Modifier.
    TextButton(
        onClick = onClick,
        modifier = modifier ?: Modifier,
        enabled = enabled,
        shape = shape ?: ButtonDefaults.textShape,
        colors = colors ?: ButtonDefaults.textButtonColors(),
        elevation = elevation,
        border = border,
        content = content,
    )
}

/** material3 Button under the parameter list its Java callers pass; nulls take its defaults. */
@Composable
fun filledButton(
    onClick: () -> Unit,
    modifier: Modifier? = null,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // Unlike textButton, a null elevation here becomes buttonElevation(), which is Button's raised
    // default. Passing null through would leave the button flat. border stays null when absent,
    // which is Button's own default.
    Button(
        onClick = onClick,
        modifier = modifier ?: Modifier,
        enabled = enabled,
        shape = shape ?: ButtonDefaults.shape,
        colors = colors ?: ButtonDefaults.buttonColors(),
        elevation = elevation ?: ButtonDefaults.buttonElevation(),
        border = border,
        contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
        content = content,
    )
}
