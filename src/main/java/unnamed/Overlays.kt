@file:JvmName("Overlays")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A material3 Card for the Java callers' form: a null [modifier] or [shape] takes the card
 * defaults, [elevation] is in dp.
 */
@Composable
fun card(
    modifier: Modifier?,
    colors: CardColors,
    shape: Shape?,
    border: BorderStroke? = null,
    elevation: Float = 3f,
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        modifier = modifier ?: Modifier,
        shape = shape ?: CardDefaults.shape,
        colors = colors,
        elevation = CardDefaults.cardElevation(defaultElevation = elevation.dp),
        border = border,
        content = content,
    )
}

/** Card colours over [container] (a packed Color), with the scheme's content colour for it. */
fun cardColors(scheme: ColorScheme, container: Long): CardColors {
    val background = Color(container.toULong())
    val content = scheme.contentColorFor(background)
    return CardColors(background, content, background.copy(alpha = 0.38f), content.copy(alpha = 0.38f))
}
