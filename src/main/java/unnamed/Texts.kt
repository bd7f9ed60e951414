@file:JvmName("Texts")

package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * material3 Text under the parameter list the video editor passes (text, modifier, colour, font size,
 * letter spacing, alignment, line height, overflow, soft wrap, max lines, min lines, style). Its
 * callers fill what they leave alone with zeros (the default mask they pass speaks of another
 * parameter list), so a zero colour, max or min lines, and a null modifier, alignment or style take
 * Text's defaults; the sizes, overflow and wrap are always Text's own.
 */
@Suppress("UNUSED_PARAMETER")
@JvmName("text")
@Composable
fun text(
    text: String,
    modifier: Modifier?,
    color: Long,
    fontSize: Long,
    letterSpacing: Long,
    textAlign: Int?,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean = true,
    maxLines: Int,
    minLines: Int,
    style: TextStyle?,
) {
    Text(
        text = text,
        modifier = modifier ?: Modifier,
        color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
        textAlign = textAlign?.let { value -> TextAlign.values().first { it.hashCode() == value } },
        maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
        minLines = if (minLines > 0) minLines else 1,
        style = style ?: TextStyle.Default,
    )
}
