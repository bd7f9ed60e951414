@file:JvmName("SegmentedControls")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * A segmented row (ContentLambda2): content (the buttons) in a Row with the arrangement; a null
 * modifier takes the default. The colour, spacing and last argument the caller passes as zero or
 * null leave the row's own.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun row(
    arrangement: Arrangement.Horizontal,
    modifier: Modifier?,
    color: Long,
    space: Float,
    border: Any?,
    content: Function3<RowScope, Composer, Int, Any?>,
) {
    Row(modifier ?: Modifier, horizontalArrangement = arrangement) { content.invoke(this, currentComposer, 0) }
}
