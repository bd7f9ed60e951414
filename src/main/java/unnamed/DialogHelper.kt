@file:JvmName("DialogHelper")

package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString

/**
 * An icon button: the drawable icon, described by label, calling onClick while enabled. A null
 * modifier takes the default.
 */
@Composable
fun iconButton(icon: Int, label: String, onClick: () -> Unit, enabled: Boolean = true, modifier: Modifier? = null) {
    IconButton(onClick = onClick, modifier = modifier ?: Modifier, enabled = enabled) {
        Icon(painter = painterResource(icon), contentDescription = label)
    }
}

/**
 * A confirmation dialog: icon, title and text, one confirm button labelled confirmLabel calling
 * onConfirm; dismissing it (outside tap or back) calls onDismiss.
 */
@Composable
fun confirmDialog(
    icon: Int,
    title: String,
    text: AnnotatedString,
    confirmLabel: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmLabel) } },
        icon = { Icon(painter = painterResource(icon), contentDescription = null) },
        title = { Text(title) },
        text = { Text(text) },
    )
}
