@file:JvmName("LayoutHelpers")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import java.time.LocalDate

/**
 * The content of one date (ComposeContentLambda kind 1): the date, and under it what [entries]
 * holds for it, if anything, in a cell with corners of [radius] dp; a tap hands the date to
 * [onSelect]. [params] and the two styles are only handed through by the caller.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun dateContent(
    params: DateParams?,
    onSelect: ResultMapper?,
    style: DateStyle?,
    secondStyle: DateStyle?,
    date: LocalDate,
    radius: Float,
    entries: Map<*, *>,
) {
    Column(
        Modifier.clip(RoundedCornerShape(radius.dp))
            .clickable(enabled = onSelect != null) { onSelect?.map(date) }
            .padding(8.dp),
    ) {
        Text(date.toString())
        entries[date]?.let { Text(it.toString()) }
    }
}
