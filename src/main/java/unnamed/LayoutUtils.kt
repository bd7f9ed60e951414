@file:JvmName("LayoutUtils")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/** A row with the drawable icon, the title and the subtitle; tapping it runs onClick. */
@Composable
fun iconEntry(icon: Int, title: String, subtitle: String, modifier: Modifier?, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        modifier = (modifier ?: Modifier).clickable(onClick = onClick),
        supportingContent = { Text(subtitle) },
        leadingContent = { Icon(painterResource(icon), contentDescription = null) },
    )
}

/**
 * A dialog with a text field starting at value's text: every edit goes to onValueChange, OK runs
 * onConfirm, Cancel or a tap outside runs onDismiss.
 */
@Composable
fun textFieldDialog(
    value: TextInputValue,
    onDismiss: () -> Unit,
    onValueChange: ResultMapper,
    onConfirm: () -> Unit,
    title: String? = null,
) {
    var text by remember { mutableStateOf(value.text) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm, enabled = text.isNotBlank()) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        title = title?.let { { Text(it) } },
        text = {
            OutlinedTextField(value = text, onValueChange = { text = it; onValueChange.map(it) }, singleLine = true)
        },
    )
}
