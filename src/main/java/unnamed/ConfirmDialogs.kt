@file:JvmName("ConfirmDialogs")

package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import sh.hnet.gallery.R

/**
 * The manage-media offer (setting media_management_offers): "Not now", back or a tap outside run
 * onNotNow; "Open settings" runs onOpenSettings.
 */
@Composable
fun confirmDialog(onNotNow: () -> Unit, onOpenSettings: () -> Unit) {
    AlertDialog(
        onDismissRequest = onNotNow,
        confirmButton = { TextButton(onClick = onOpenSettings) { Text(stringResource(R.string.manage_media_open)) } },
        dismissButton = { TextButton(onClick = onNotNow) { Text(stringResource(R.string.manage_media_later)) } },
        title = { Text(stringResource(R.string.manage_media_title)) },
        text = { Text(stringResource(R.string.manage_media_message)) },
    )
}
