@file:JvmName("ChoiceDialogs")

package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * A dialog offering the two options as buttons (options[0] runs onFirst, options[1] onSecond);
 * a tap outside or back runs onDismiss.
 */
@Composable
fun choiceDialog(
    options: List<*>,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onDismiss: () -> Unit = {},
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onFirst) { Text(options[0].toString()) } },
        dismissButton = { TextButton(onClick = onSecond) { Text(options[1].toString()) } },
    )
}
