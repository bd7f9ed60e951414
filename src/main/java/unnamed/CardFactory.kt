@file:JvmName("CardFactory")

package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource

/**
 * material3 Icon under the parameter list its Java callers pass (painter or vector, description,
 * modifier, tint as its packed long). Java cannot call the library's mangled Icon-ww6aTOc, so the
 * JVM names are pinned; a null modifier takes Icon's own default.
 */
@JvmName("Icon")
@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier? = Modifier,
    tint: Color = LocalContentColor.current,
) {
    Icon(painter = painter, contentDescription = contentDescription, modifier = modifier ?: Modifier, tint = tint)
}

@JvmName("IconVector")
@Composable
fun IconVector(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier? = Modifier,
    tint: Color = LocalContentColor.current,
) {
    Icon(imageVector = imageVector, contentDescription = contentDescription, modifier = modifier ?: Modifier, tint = tint)
}

/** An IconButton showing the drawable iconRes; a null modifier takes IconButton's own default. */
@JvmName("iconButton")
@Composable
fun iconButton(
    iconRes: Int,
    contentDescription: String?,
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier? = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier ?: Modifier, enabled = enabled) {
        Icon(painter = painterResource(iconRes), contentDescription = contentDescription)
    }
}
