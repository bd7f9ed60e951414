@file:JvmName("Decorations")

package unnamed

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The video editor's menu: [firstLabel] (save this frame) runs [onFirst]; [secondLabel] (remove
 * audio) is offered for an MP4 ([isMp4]) that has the option ([optionEnabled]) and runs [onSecond].
 * Both wait while [busy]; [onDismiss] closes the menu.
 */
@Composable
fun mediaActions(
    expanded: Boolean,
    busy: Boolean = false,
    isMp4: Boolean,
    optionEnabled: Boolean,
    onDismiss: () -> Unit,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    firstLabel: Int,
    secondLabel: Int,
) {
    DropdownMenu(expanded, onDismiss) {
        DropdownMenuItem({ Text(stringResource(firstLabel)) }, onFirst, enabled = !busy)
        if (isMp4 && optionEnabled) {
            DropdownMenuItem({ Text(stringResource(secondLabel)) }, onSecond, enabled = !busy)
        }
    }
}
