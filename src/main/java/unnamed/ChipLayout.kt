@file:JvmName("ChipLayout")

package unnamed

import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable

/** material3 FilterChip: selected shows the chip as chosen, label is its content. */
@Composable
fun filterChip(selected: Boolean, onClick: () -> Unit, label: @Composable () -> Unit) {
    FilterChip(selected = selected, onClick = onClick, label = label)
}
