@file:JvmName("ContentRenderer")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * material3 Text with plain Long parameters (packed Color and TextUnit values) so Java can call it.
 * A label on one line unless maxLines says otherwise; overflow is the TextOverflow value (1 Clip).
 */
@Composable
@JvmName("render")
fun render(
    text: String,
    modifier: Modifier = Modifier,
    color: Long = Color.Unspecified.value.toLong(),
    fontSize: Long = TextUnit.Unspecified.packedValue,
    letterSpacing: Long = TextUnit.Unspecified.packedValue,
    textAlign: TextAlign? = null,
    lineHeight: Long = TextUnit.Unspecified.packedValue,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = 1,
    minLines: Int = 1,
    style: TextStyle? = null,
) {
    Text(
        text, modifier, Color(color.toULong()), fontSize = TextUnit(fontSize), letterSpacing = TextUnit(letterSpacing),
        textAlign = textAlign, lineHeight = TextUnit(lineHeight), overflow = TextOverflow(overflow),
        softWrap = softWrap, maxLines = maxLines, minLines = minLines, style = style ?: LocalTextStyle.current,
    )
}
