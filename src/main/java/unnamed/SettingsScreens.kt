@file:JvmName("SettingsScreens")

package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/**
 * The Settings destination (GalleryScreenLambda kind 10) over SettingsLoader's flows: the Photos
 * grid's step (its column count; onGridStep takes the GridLayoutMode chosen), the slideshow row
 * (SlideshowOptionsComposable variant 1; a tap moves to the next of ListHolderDefaults.values,
 * the chips below choose one; onSlideSeconds takes the seconds), and the switches for removing
 * the location when sharing (onShareWithoutLocation) and showing new folders in Photos
 * (onNewFolders). Back, or the back arrow, runs onBack.
 */
@Composable
fun appSettings(
    onBack: () -> Unit,
    onGridStep: ResultMapper,
    onSlideSeconds: ResultMapper,
    onShareWithoutLocation: () -> Unit,
    onNewFolders: () -> Unit,
) {
    val settings = (LocalContext.current.applicationContext as GalleryApplication).getLogger()
    val step by settings.gridStepFlow.collectAsState(GridLayoutMode.MEDIUM)
    val seconds by settings.slideSecondsFlow.collectAsState(ListHolderDefaults.resolve(null))
    val transition by settings.slideTransitionFlow.collectAsState(TransitionType.CROSSFADE)
    val withoutLocation by settings.shareWithoutLocationFlow.collectAsState(true)
    val newFolders by settings.newFoldersFlow.collectAsState(false)
    val transitionState = remember { mutableStateOf<Any?>(transition) }.apply { value = transition }
    val secondsState = remember { mutableStateOf<Any?>(seconds) }.apply { value = seconds }
    BackHandler(onBack = onBack)
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) { Icon(painterResource(R.drawable.ic_arrow_back), contentDescription = null) }
                Text(stringResource(R.string.nav_settings), style = MaterialTheme.typography.titleLarge)
            }
        }
        item { sectionTitle(R.string.settings_section_appearance) }
        item {
            ListItem(
                headlineContent = { Text(stringResource(R.string.settings_grid_size)) },
                supportingContent = {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        for (mode in GridLayoutMode.entries) {
                            FilterChip(selected = mode == step, onClick = { onGridStep.map(mode) }, label = { Text(mode.scale().toString()) })
                        }
                    }
                },
            )
        }
        item { sectionTitle(R.string.settings_section_slideshow) }
        item {
            val row = SlideshowOptionsComposable(1.toByte()).apply {
                firstState = transitionState
                secondState = secondsState
                onClick = {
                    val values = ListHolderDefaults.values
                    onSlideSeconds.map(values[(values.indexOf(seconds) + 1) % values.size])
                }
            }
            row.invoke(this, currentComposer, 0)
        }
        item {
            Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                for (value in ListHolderDefaults.values) {
                    FilterChip(
                        selected = value == seconds,
                        onClick = { onSlideSeconds.map(value) },
                        label = { Text(stringResource(R.string.slideshow_seconds, value)) },
                    )
                }
            }
        }
        item { sectionTitle(R.string.settings_section_privacy) }
        item { switchRow(R.string.bulk_share_action_removed, withoutLocation, onShareWithoutLocation) }
        item { sectionTitle(R.string.settings_section_albums) }
        item { switchRow(R.string.settings_new_folders_in_photos, newFolders, onNewFolders) }
    }
}

@Composable
private fun LazyItemScope.sectionTitle(title: Int) {
    Text(
        stringResource(title),
        Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}

@Composable
private fun switchRow(title: Int, checked: Boolean, onToggle: () -> Unit) {
    ListItem(
        headlineContent = { Text(stringResource(title)) },
        modifier = Modifier.clickable(onClick = onToggle),
        trailingContent = { Switch(checked = checked, onCheckedChange = { onToggle() }) },
    )
}

/** A settings row: the drawable icon, the title and, when there is one, the summary; tapping it runs onClick. */
@Composable
fun settingEntry(icon: Int, title: String, summary: String?, selected: Boolean, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        modifier = Modifier.clickable(onClick = onClick),
        supportingContent = summary?.let { { Text(it) } },
        leadingContent = {
            Icon(
                painterResource(icon),
                contentDescription = null,
                tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        },
    )
}
