@file:JvmName("FormatUtils")

package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import java.util.Locale

/** A time in the video editor's trim bar: [ms] as m:ss.t (tenths), digits in [locale]. */
fun formatTime(ms: Long, locale: Locale): String {
    val tenths = ms.coerceAtLeast(0L) / 100
    return String.format(locale, "%d:%02d.%d", tenths / 600, tenths / 10 % 60, tenths % 10)
}

/**
 * An option row: a radio button showing [selected] (ScreenLambda kind 4 restarts it); nothing tells
 * more of [selection] or [handler], kept for the call shape.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun optionRow(selected: Boolean, selection: SelectionState, handler: SelectionHandler) {
    Row {
        RadioButton(selected = selected, onClick = null)
    }
}
