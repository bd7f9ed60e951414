@file:JvmName("SettingsItems")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

private val defaultColors: @Composable () -> ListItemColors = { ListItemDefaults.colors() }

/** The colours of a settings list item: material3's defaults, read in the caller's composition. */
@Suppress("UNCHECKED_CAST")
fun itemColors(composer: Composer): ListItemColors =
    (defaultColors as Function2<Composer, Int, ListItemColors>).invoke(composer, 0)

/** A settings row that opens a link: the icon, the title and the description; tapping runs onClick. */
@Composable
fun linkItem(palette: ColorPalette, icon: Int, title: String, description: String, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        modifier = Modifier.clip(palette.surface).clickable(onClick = onClick),
        supportingContent = { Text(description) },
        leadingContent = { Icon(painterResource(icon), contentDescription = null) },
    )
}

/** A settings row with a summary and an optional note below it; tapping runs onClick. */
@Composable
fun detailItem(
    palette: ColorPalette,
    icon: Int,
    title: String,
    summary: String,
    note: String?,
    @Suppress("UNUSED_PARAMETER") selected: Boolean = false,
    onClick: () -> Unit,
) {
    ListItem(
        headlineContent = { Text(title) },
        modifier = Modifier.clip(palette.surface).clickable(onClick = onClick),
        supportingContent = { Text(if (note == null) summary else "$summary\n$note") },
        leadingContent = { Icon(painterResource(icon), contentDescription = null) },
    )
}

/** A settings choice with a radio button; tapping the row runs onClick. */
@Composable
fun radioItem(palette: ColorPalette, label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier? = null) {
    ListItem(
        headlineContent = { Text(label) },
        modifier = (modifier ?: Modifier).clip(palette.surface).clickable(onClick = onClick),
        leadingContent = { RadioButton(selected = selected, onClick = onClick) },
    )
}

/** A video's page in a pager: its thumbnail filling the page; a tap runs onTap. */
@Composable
fun videoPage(item: MediaItem, onTap: () -> Unit, @Suppress("UNUSED_PARAMETER") onAction: ResultMapper) {
    mediaThumbnail(item, 1024, Modifier.fillMaxSize().clickable(onClick = onTap), ContentScale.Fit)
}
