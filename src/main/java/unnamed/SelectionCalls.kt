@file:JvmName("SelectionCalls")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleIcon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.TextFieldValue

/** The drag position a selection handle drag has reached, packed (SelectionManager keeps it as Offset?). */
fun currentDragPosition(manager: SelectionManager): Long = manager.currentDragPosition!!.packedValue

/** LayoutCoordinates.localPositionOf with a packed position (Java cannot call the Offset-mangled form). */
fun localPositionOf(target: LayoutCoordinates, source: LayoutCoordinates, position: Long): Long =
    target.localPositionOf(source, Offset(position)).packedValue

/**
 * Popup content of a selection handle (foundation SelectionHandle, which ComposeHelpers.DirectionalBox
 * copies): under the given view configuration, the handle icon, shown while the handle has a
 * position, inside a row of at least minTouchTargetSize (a packed DpSize; unspecified: none).
 */
@Composable
fun handleContent(
    viewConfiguration: ViewConfiguration,
    minTouchTargetSize: Long,
    isLeft: Boolean,
    modifier: Modifier,
    offsetProvider: OffsetProvider,
) {
    CompositionLocalProvider(LocalViewConfiguration provides viewConfiguration) {
        val iconVisible = { offsetProvider.provide().isSpecified }
        if (minTouchTargetSize != UNSPECIFIED_DP_SIZE) {
            Row(
                horizontalArrangement = if (isLeft) Arrangement.End else Arrangement.Start,
                modifier = modifier.requiredSizeIn(
                    minWidth = Dp(Float.fromBits((minTouchTargetSize shr 32).toInt())),
                    minHeight = Dp(Float.fromBits(minTouchTargetSize.toInt())),
                ),
            ) {
                SelectionHandleIcon(Modifier, iconVisible, isLeft)
            }
        } else {
            SelectionHandleIcon(modifier, iconVisible, isLeft)
        }
    }
}

/** The current selection of a prepared text selection, packed (TextRange is a value class Java cannot name). */
fun preparedSelection(prepared: BaseTextPreparedSelection<*>): Long = prepared.selection.packedValue

/** The packed value of a boxed TextRange. */
fun packedRange(range: Any): Long = (range as TextRange).packedValue

/** TextFieldValue(text, selection) with a packed selection and no composition. */
fun textFieldValue(text: AnnotatedString, selection: Long): TextFieldValue =
    TextFieldValue(text, TextRange((selection ushr 32).toInt(), selection.toInt()), null)

/** SpanStyle() with every attribute unspecified. */
fun defaultSpanStyle(): SpanStyle = SpanStyle()

/** DpSize.Unspecified, packed. */
private const val UNSPECIFIED_DP_SIZE = 0x7FC000007FC00000L
