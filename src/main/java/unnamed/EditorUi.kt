@file:JvmName("EditorUi")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sh.hnet.gallery.R

/** Whether the export the [exporting] state tells of is running (the editor's buttons wait meanwhile). */
fun isBusy(exporting: MutableState<*>): Boolean = exporting.value as Boolean

/**
 * The export overlay: [label] (the percentage, or preparing while [progress] is null) over
 * [fileName], a bar for the progress, and Cancel when [onCancel] is given.
 */
@Composable
fun progressOverlay(label: String, fileName: String, progress: Float?, modifier: Modifier = Modifier, onCancel: (() -> Unit)?) {
    Column(
        modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceContainerHigh, RoundedCornerShape(16.dp)).padding(16.dp),
    ) {
        Text(label, style = MaterialTheme.typography.titleSmall)
        Text(fileName, style = MaterialTheme.typography.bodySmall)
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (progress == null) {
                LinearProgressIndicator(Modifier.weight(1f))
            } else {
                LinearProgressIndicator({ progress }, Modifier.weight(1f))
            }
            if (onCancel != null) {
                TextButton(onCancel) { Text(stringResource(R.string.video_export_cancel)) }
            }
        }
    }
}

/**
 * The trim bar over the length of [item]: a range slider holding [range]. Moving a thumb shows
 * the frame there ([onSeek] (position, true)) and sets the new range ([onRangeChange] first, so the
 * first move of a drag is kept for undo); letting go ends the drag ([onSeekEnd]). [position] is
 * the playback position, shown as a line under the range.
 */
@Composable
fun trimBar(
    item: MediaItem,
    range: LoopRange,
    position: Long,
    onSeek: Function2<Any?, Any?, Any?>,
    onRangeChange: ResultMapper,
    onSeekEnd: ResultMapper,
) {
    val length = item.duration.coerceAtLeast(range.end).coerceAtLeast(1L).toFloat()
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        RangeSlider(
            value = range.start.toFloat()..range.end.toFloat(),
            onValueChange = { values ->
                val start = values.start.toLong()
                val end = values.endInclusive.toLong()
                if (start != range.start || end != range.end) {
                    onRangeChange.map(LoopRange(start, end))
                    onSeek.invoke(if (start != range.start) start else end, true)
                }
            },
            valueRange = 0f..length,
            onValueChangeFinished = { onSeekEnd.map(null) },
        )
        LinearProgressIndicator(
            { (position.toFloat() / length).coerceIn(0f, 1f) },
            Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            trackColor = Color.Transparent,
        )
    }
}

/** A spinner while something loads (the trim bar before the video's length is known); the callers leave colour and width to the theme. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun loadingIndicator(modifier: Modifier? = null, color: Long = 0L, strokeWidth: Float? = null) {
    CircularProgressIndicator(modifier ?: Modifier)
}
