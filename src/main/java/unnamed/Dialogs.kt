@file:JvmName("Dialogs")

package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

/**
 * A confirmation AlertDialog: the drawable iconRes, the title and message, a confirm button
 * labelled confirmLabel and the platform Cancel button, which dismisses like a tap outside.
 */
@Composable
fun confirmation(
    iconRes: Int,
    message: String,
    title: AnnotatedString,
    confirmLabel: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmLabel) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        icon = { Icon(painterResource(iconRes), contentDescription = null) },
        title = { Text(title) },
        text = { Text(message) },
    )
}

/**
 * A confirmation AlertDialog with the message, a confirm button (in the error colours when the
 * style is destructive) that runs onConfirm, and the platform Cancel button that runs onCancel; a
 * tap outside or back runs onDismiss.
 */
@Composable
fun confirmDialog(style: DialogStyle, message: String, onDismiss: () -> Unit, onConfirm: ResultMapper, onCancel: ResultMapper) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onConfirm.map(Unit) },
                colors = if (style == DialogStyle.destructive) ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error) else ButtonDefaults.textButtonColors(),
            ) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = { onCancel.map(Unit) }) { Text(stringResource(android.R.string.cancel)) } },
        text = { Text(message) },
    )
}
