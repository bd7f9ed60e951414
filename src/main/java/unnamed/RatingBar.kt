@file:JvmName("RatingBar")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

/**
 * A row of [count] stars at [scale], which runs [layout] when tapped while [enabled]
 * (ProfileUtils.showRatingBar hands on to it). Judgement: the first commit only calls it; [item]
 * and [state] have no reader, and scale is the defaulted parameter.
 */
@Composable
fun showRatingBar(item: MediaItem, count: Int, enabled: Boolean, state: RowState, scale: Float = 1f, layout: () -> Any?) {
    Row(Modifier.scale(scale).clickable(enabled) { layout() }) {
        repeat(count) { Text("\u2605") }
    }
}
