@file:JvmName("RowLayout")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The height of a one-line list item, its vertical padding included. */
private const val MIN_ITEM_HEIGHT = 56f

/**
 * The row of a list item (ContentComposer): [start] and [end] at the two sides, and between them,
 * taking the width left, [trailing], [icon] and [label] stacked in that order. [alignment] places
 * the children vertically. [modifier] already holds the item's padding, so the row's minimum
 * height is the one-line item height less [verticalPadding] (top + bottom).
 */
@Composable
fun layout(
    modifier: Modifier,
    alignment: Alignment.Vertical,
    verticalPadding: Float,
    start: @Composable () -> Any?,
    end: @Composable () -> Any?,
    trailing: @Composable () -> Any?,
    icon: @Composable () -> Any?,
    label: @Composable () -> Any?,
) {
    Row(modifier.heightIn(min = (MIN_ITEM_HEIGHT - verticalPadding).coerceAtLeast(0f).dp), verticalAlignment = alignment) {
        start()
        Column(Modifier.weight(1f)) {
            trailing()
            icon()
            label()
        }
        end()
    }
}

/**
 * One slot of the item in its content colour (a packed Color), with [startGap] and [endGap] dp
 * between it and its neighbours. A null [slot] draws nothing.
 */
@Composable
fun slot(slot: (@Composable () -> Any?)?, color: Long, startGap: Float, endGap: Float) {
    if (slot == null) return
    Box(Modifier.padding(start = startGap.dp, end = endGap.dp)) {
        CompositionLocalProvider(LocalContentColor provides Color(color.toULong())) { slot() }
    }
}
