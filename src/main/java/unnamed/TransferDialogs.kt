/*
 * Defines two vault confirmation dialogs built on AlertDialog; cancel and outside dismissal both
 * call onDismiss. Neither dialog closes itself on confirm, so hiding it is left to the caller.
 * importDialog keeps its keep-or-delete choice in remembered state and reports it only through
 * onConfirm.
 */
@file:JvmName("TransferDialogs")

package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import sh.hnet.gallery.R

/**
 * Asks whether to import count picked files into the vault, keeping (option 0) or deleting
 * (option 1) the originals; initialOption is the option selected at first. onConfirm receives
 * whether to delete the originals.
 */
@Composable
fun importDialog(count: Int, initialOption: Int, onDismiss: () -> Unit, onConfirm: (Boolean) -> Unit) {
    // remember has no keys, so a later initialOption does not reset the choice while the dialog
    // stays composed.
    var option by remember { mutableIntStateOf(initialOption) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(option == 1) }) { Text(stringResource(R.string.vault_import_action)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        title = { Text(stringResource(R.string.vault_import_title, count)) },
        text = {
            Column {
                // The list index is the option number, 0 keep and 1 delete, and confirm sends
                // option == 1. Example: initialOption 1 shows delete selected, and confirming
                // unchanged calls onConfirm(true). Any other initialOption selects neither row,
                // and confirming sends false.
                listOf(R.string.vault_import_keep_originals, R.string.vault_import_delete_originals).forEachIndexed { index, label ->
                    Row(
                        Modifier.selectable(selected = option == index, onClick = { option = index }),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Both the selectable row and the radio button set option, so a tap on the
                        // label or on the button picks the same choice.
                        RadioButton(selected = option == index, onClick = { option = index })
                        Text(stringResource(label))
                    }
                }
            }
        },
    )
}

/** Asks whether to export count vault items; confirming goes on to choose the folder. */
@Composable
fun exportDialog(count: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // No state here: confirm calls onConfirm directly, and the message line is the same for any
    // count.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.vault_export_action)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        title = { Text(stringResource(R.string.vault_export_title, count)) },
        text = { Text(stringResource(R.string.vault_export_message)) },
    )
}
