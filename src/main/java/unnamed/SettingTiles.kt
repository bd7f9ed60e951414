@file:JvmName("SettingTiles")

package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * A settings row: the icon, the title and the summary (string resources), clipped to the
 * surface shape of the segmented list it sits in.
 */
@Composable
fun renderIcon(shapes: ColorPalette, iconRes: Int, titleRes: Int, summaryRes: Int) {
    ListItem(
        headlineContent = { Text(stringResource(titleRes)) },
        modifier = Modifier.clip(shapes.surface),
        supportingContent = { Text(stringResource(summaryRes)) },
        leadingContent = { Icon(painterResource(iconRes), contentDescription = null) },
    )
}
