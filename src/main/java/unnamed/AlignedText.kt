@file:JvmName("AlignedText")

package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * material3 Text with a text alignment, at most maxLines lines, in style. textAlign is the
 * alignment's value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End): TextAlign is a value
 * class Java cannot construct.
 */
@Composable
fun text(text: String, modifier: Modifier, textAlign: Int, maxLines: Int, style: TextStyle) {
    val align = when (textAlign) {
        1 -> TextAlign.Left
        2 -> TextAlign.Right
        3 -> TextAlign.Center
        4 -> TextAlign.Justify
        5 -> TextAlign.Start
        6 -> TextAlign.End
        else -> TextAlign.Unspecified
    }
    Text(text = text, modifier = modifier, textAlign = align, maxLines = maxLines, style = style)
}
