@file:JvmName("ActionComposables")

package unnamed

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * A button showing value that calls onClick when tapped. Restarted through WidgetConfigAction
 * kind 6.
 */
@Composable
fun ActionRow(value: Int, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(value.toString()) }
}
