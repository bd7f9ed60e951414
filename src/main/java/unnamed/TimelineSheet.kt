@file:JvmName("TimelineSheet")
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The date bubble of the Photos grid's fast scroller while it is dragged: at the finger's height
 * (target's fraction of height px), left of the scroller strip, the month of the row there (dateAt,
 * else selectedDate) and that day's place names (labels).
 */
@Composable
fun scrollerBubble(target: SheetTarget, dateAt: ResultMapper, selectedDate: LocalDate?, height: Float, labels: Map<*, *>) {
    val date = dateAt.map(target.fraction) as LocalDate? ?: selectedDate ?: return
    val places = labels[date] as String?
    val top = with(LocalDensity.current) { (target.fraction * height).toDp() }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopEnd) {
        Surface(
            Modifier.offset(y = (top - 24.dp).coerceAtLeast(0.dp)).padding(end = 32.dp),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.primaryContainer
        ) {
            val month = date.format(DateTimeFormatter.ofPattern("LLLL yyyy"))
            Text(if (places.isNullOrEmpty()) month else "$month · $places", Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                style = MaterialTheme.typography.labelLarge)
        }
    }
}
