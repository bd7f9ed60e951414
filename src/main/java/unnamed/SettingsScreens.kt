/*
 * Builds the Settings screen and its licence page in Compose. appSettings collects each setting
 * from a flow into state, using a default until the first value arrives. Some rows write the
 * preferences DataStore directly on the application scope. The grid step, slideshow seconds,
 * location and new-folder rows go back to the caller through callbacks instead. Backup and restore
 * run through document-picker launchers, and restore reports back through two MutableStates the
 * screen watches. settingsAbout loads the licence blocks off the main thread and styles each one
 * by its tag.
 */
@file:JvmName("SettingsScreens")

package unnamed

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import android.provider.MediaStore
import java.text.DateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/**
 * The Settings destination (GalleryScreenLambda kind 10) over SettingsLoader's flows: the Photos
 * grid's step (its column count; onGridStep takes the GridLayoutMode chosen), the slideshow row
 * (SlideshowOptionsComposable variant 1; a tap moves to the next of ListHolderDefaults.values,
 * the chips below choose one; onSlideSeconds takes the seconds), and the switches for removing
 * the location when sharing (onShareWithoutLocation) and showing new folders in Photos
 * (onNewFolders). Its own rows: play motion photos (autoplay_motion, read by the viewer's
 * OverlayEffect kind 20), place names (place_names, read for the place data), App permissions
 * (ContextLambda: MediaStore.canManageMedia, a tap opens the app's system page) with the tiles of
 * what managing media allows (ScreenContentLambda kinds 24 to 27), the album order (album_sort,
 * LoadSettingsBlock kind 17), the vault's lock delay (CoroutineBody kind 11), back up (a JSON document created through the document picker,
 * BackupRestorer.writeBackup; the row tells the last backup), restore (a document opened through
 * the picker, SharedUriLoader; its message's action lists the album items not found) and the
 * licence (settingsAbout). Back, or the back arrow, runs onBack.
 */
@Composable
fun appSettings(
    onBack: () -> Unit,
    onGridStep: ResultMapper,
    onSlideSeconds: ResultMapper,
    onShareWithoutLocation: () -> Unit,
    onNewFolders: () -> Unit,
) {
    // The application context must be a GalleryApplication; the cast throws otherwise. getLogger
    // supplies the settings flows read below.
    val application = LocalContext.current.applicationContext as GalleryApplication
    val settings = application.getLogger()
    // Each collectAsState default is what the first frames show until the flow emits, so the
    // MEDIUM grid chip is selected until the stored step arrives.
    val step by settings.gridStepFlow.collectAsState(GridLayoutMode.MEDIUM)
    val seconds by settings.slideSecondsFlow.collectAsState(ListHolderDefaults.resolve(null))
    val transition by settings.slideTransitionFlow.collectAsState(TransitionType.CROSSFADE)
    val withoutLocation by settings.shareWithoutLocationFlow.collectAsState(true)
    val newFolders by settings.newFoldersFlow.collectAsState(false)
    val placeNames by settings.placeNamesFlow.collectAsState(true)
    val lockDelay by settings.vaultLockDelayFlow.collectAsState(DelayOption.AT_ONCE)
    val albumSort by settings.albumSortFlow.collectAsState("RECENT")
    val autoplay by settings.autoplayMotionFlow.collectAsState(true)
    val context = LocalContext.current
    // canManageMedia is read once when this state is first remembered, not on every recomposition;
    // ContextLambda receives this same state object below.
    val manageMedia = remember { mutableStateOf<Any?>(MediaStore.canManageMedia(context)) }
    // lastBackup is read later as a Long? timestamp; null means no backup is recorded.
    val backups = application.workerPoolLazy.value as BackupRestorer
    val lastBackup by backups.configStore.collectAsState()
    // Remembered, so the current snackbar request survives recomposition.
    val messages = remember { RequestCoordinator() }
    val scope = rememberCoroutineScope()
    // SharedUriLoader receives restoring and missing and sets them; true in restoring shows the
    // progress bar under the restore row.
    val restoring = remember { mutableStateOf<Any?>(false) }
    // A non-null map here opens the dialog of album items not found, and closing the dialog sets
    // it back to null.
    val missing = remember { mutableStateOf<Any?>(null) }
    val about = remember { mutableStateOf(false) }
    // Kept outside the list, so back from the licence returns to the row it was opened from.
    val listState = rememberLazyListState()
    // Strings are resolved here because the launcher callbacks and coroutines run outside
    // composition, where stringResource cannot be called. Other lines read them by index, so the
    // order is fixed: 0 backup failed, 1 restore failed, 2 restored, 3 details.
    val texts = listOf(R.string.settings_backup_failed, R.string.settings_restore_failed, R.string.settings_restored, R.string.settings_restore_details)
        .map { stringResource(it) }
    // The uri is null when the picker is cancelled, and then nothing is written. A thrown error's
    // message is formatted into texts[0] and shown as a short snackbar.
    val backUp = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        if (uri != null) scope.launch { runCatching { backups.writeBackup(uri) }.onFailure { messages.requestShort(texts[0].format(it.message)) } }
    }
    val restore = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        @Suppress("UNCHECKED_CAST")
        if (uri != null) scope.launch(block = SharedUriLoader(application, uri, messages, texts[1], scope, texts[2], texts[3], restoring, missing, null) as suspend CoroutineScope.() -> Unit)
    }
    // Both launchers are registered before this early return, so they stay registered while the
    // licence page is shown. The return also skips this screen's BackHandler, leaving back to
    // settingsAbout's own handler.
    if (about.value) {
        settingsAbout { about.value = false }
        return
    }
    // The remembered holder is the same object across recompositions, and apply copies in the
    // latest collected value each time. SlideshowOptionsComposable therefore always reads current
    // values through a stable state.
    val transitionState = remember { mutableStateOf<Any?>(transition) }.apply { value = transition }
    val secondsState = remember { mutableStateOf<Any?>(seconds) }.apply { value = seconds }
    BackHandler(onBack = onBack)
    // listState, kept outside the list, keeps the scroll position across the licence page.
    LazyColumn(Modifier.fillMaxSize(), listState) {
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
                            // A tap only hands the mode to onGridStep; the chip turns selected
                            // once gridStepFlow emits that mode.
                            FilterChip(selected = mode == step, onClick = { onGridStep.map(mode) }, label = { Text(mode.scale().toString()) })
                        }
                    }
                },
            )
        }
        item {
            switchRow(R.string.settings_autoplay_motion, autoplay) {
                application.scope.launch { SettingsStores.of(application).edit { it[SettingsLoader.AUTOPLAY_MOTION] = !(it[SettingsLoader.AUTOPLAY_MOTION] ?: true) } }
            }
        }
        item { sectionTitle(R.string.settings_section_slideshow) }
        item {
            val row = SlideshowOptionsComposable(1.toByte()).apply {
                firstState = transitionState
                secondState = secondsState
                // The click moves to the next value and wraps around. With three values and
                // seconds at index 2, (2 + 1) % 3 = 0 picks the first. If seconds is not in the
                // list, indexOf gives -1, so index 0 is chosen.
                onClick = {
                    val values = ListHolderDefaults.values
                    onSlideSeconds.map(values[(values.indexOf(seconds) + 1) % values.size])
                }
            }
            // The row is a composable lambda object, called directly with this item scope and the
            // current composer.
            row.invoke(this, currentComposer, 0)
        }
        item {
            Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                for (value in ListHolderDefaults.values) {
                    // Selection follows seconds as collected from the flow, so the chip changes
                    // only after onSlideSeconds's write comes back.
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
        item {
            switchRow(R.string.settings_place_names, placeNames) {
                application.scope.launch { SettingsStores.of(application).edit { it[SettingsLoader.PLACE_NAMES] = !(it[SettingsLoader.PLACE_NAMES] ?: true) } }
            }
        }
        // Whether the app may manage media (ContextLambda: App permissions, tapping opens the app's system page) and what that allows (ScreenContentLambda kinds 24 to 27).
        item { ContextLambda(1.toByte()).apply { this.context = context; state = manageMedia }.invoke(this, currentComposer, 0) }
        for (kind in 24..27) {
            // kind - 24 gives each of the four tiles its index 0 to 3 out of a group of 4.
            item { ScreenContentLambda(kind.toByte()).invoke(MultiEncoder.rememberShape(kind - 24, 4, currentComposer, 0), currentComposer, 0) }
        }
        item { sectionTitle(R.string.settings_section_albums) }
        item { switchRow(R.string.settings_new_folders_in_photos, newFolders, onNewFolders) }
        item {
            ListItem(
                headlineContent = { ScreenContentLambda(4.toByte()).invoke(null, currentComposer, 0) },
                supportingContent = {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // zip pairs each stored key with its label by position. The key is
                        // compared with albumSort, whose default is "RECENT".
                        for ((sort, label) in listOf("RECENT", "NAME", "COUNT").zip(listOf(R.string.settings_album_sort_recent, R.string.settings_album_sort_name, R.string.settings_album_sort_count))) {
                            @Suppress("UNCHECKED_CAST")
                            FilterChip(selected = sort == albumSort, onClick = { application.scope.launch { SettingsStores.of(application).edit(LoadSettingsBlock(sort, null, 17.toByte()) as suspend (MutablePreferences) -> Unit) } }, label = { Text(stringResource(label)) })
                        }
                    }
                },
            )
        }
        item { sectionTitle(R.string.settings_section_vault) }
        // zip pairs by position, so the labels must follow DelayOption's declaration order; any
        // entries beyond the three labels get no row.
        for ((option, label) in DelayOption.entries.zip(listOf(R.string.vault_lock_at_once, R.string.vault_lock_after_one_minute, R.string.vault_lock_after_five_minutes))) {
            item {
                ListItem(
                    headlineContent = { Text(stringResource(label)) },
                    modifier = Modifier.clickable {
                        // Only the row is clickable: the RadioButton's onClick is null. The new
                        // delay is saved on the application scope, so leaving the screen does not
                        // cancel the save.
                        @Suppress("UNCHECKED_CAST")
                        application.scope.launch(block = CoroutineBody(application, option, null, 11.toByte()) as suspend CoroutineScope.() -> Unit)
                    },
                    leadingContent = { RadioButton(selected = option == lockDelay, onClick = null) },
                )
            }
        }
        item { sectionTitle(R.string.settings_section_general) }
        item {
            // The timestamp is formatted in the default locale, with a medium date and a short
            // time.
            val summary = (lastBackup as Long?)?.let { stringResource(R.string.settings_backup_last, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it)) }
            // The file name is only the picker's suggestion; the user may change it.
            settingEntry(R.drawable.ic_save, stringResource(R.string.settings_backup), summary ?: stringResource(R.string.settings_backup_none), false) { backUp.launch("gallery-backup.json") }
        }
        item {
            // The picker offers only documents of type application/json.
            settingEntry(R.drawable.ic_sync, stringResource(R.string.settings_restore), null, false) { restore.launch(arrayOf("application/json")) }
            // The bar sits inside the restore row's item, so it scrolls with that row.
            if (restoring.value == true) LinearProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = 16.dp))
        }
        item { sectionTitle(R.string.settings_section_about) }
        item { settingEntry(R.drawable.ic_details, stringResource(R.string.settings_licence), stringResource(R.string.settings_licence_summary), false) { about.value = true } }
    }
    // Over the list's foot (the caller's Box holds both).
    messages.currentRequest?.let { request ->
        Box(Modifier.fillMaxSize().padding(8.dp), contentAlignment = Alignment.BottomCenter) { Snackbar(request) }
        // The effect is keyed on the request, so a new message restarts the timer. A message
        // without an action goes after 4 seconds; one with an action stays 10 seconds, leaving
        // time to tap it.
        LaunchedEffect(request) { delay(if (request.visuals.actionLabel == null) 4_000L else 10_000L); request.dismiss() }
    }
    (missing.value as Map<*, *>?)?.let { counts ->
        val lines = counts.entries.joinToString("\n") { (name, count) -> context.getString(R.string.settings_restore_missing, name, count) }
        messageDialog(MessageDialogState(texts[3], lines.ifEmpty { stringResource(R.string.settings_restore_all_found) })) { missing.value = null }
    }
}

/** The licence page (SettingsAbout): LoadSettingsBlock kind 0's blocks of asset licenses/gpl-3.0.html, headings as titles. Back runs onBack. */
@Composable
fun settingsAbout(onBack: () -> Unit) {
    val context = LocalContext.current
    @Suppress("UNCHECKED_CAST")
    val blocks by produceState<List<Pair<String, String>>?>(null, context) {
        // The licence file is read on the IO dispatcher, keeping the read off the main thread.
        value = withContext(Dispatchers.IO, LoadSettingsBlock(context, null, 0.toByte()) as suspend CoroutineScope.() -> Any?) as List<Pair<String, String>>?
    }
    BackHandler(onBack = onBack)
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) { Icon(painterResource(R.drawable.ic_arrow_back), contentDescription = null) }
                Text(stringResource(R.string.settings_section_about), style = MaterialTheme.typography.titleLarge)
            }
        }
        // orEmpty lets the list draw its header while blocks is still null.
        for ((tag, text) in blocks.orEmpty()) {
            item {
                // The h1, h2 and h3 tags map to title styles from large to small; any other tag is
                // body text.
                val style = when (tag) {
                    "h1" -> MaterialTheme.typography.titleLarge
                    "h2" -> MaterialTheme.typography.titleMedium
                    "h3" -> MaterialTheme.typography.titleSmall
                    else -> MaterialTheme.typography.bodyMedium
                }
                Text(text, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), style = style)
            }
        }
    }
}

/**
 * The LazyItemScope receiver lets this be called only from inside a list item.
 */
@Composable
private fun LazyItemScope.sectionTitle(title: Int) {
    Text(
        stringResource(title),
        Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * The row and its Switch both call onToggle, and the Switch's new value is ignored. The caller
 * decides the new value, usually by flipping the stored one.
 */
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
    // A null summary leaves out the supporting line entirely, not just its text. selected tints
    // the icon with the primary colour instead of onSurfaceVariant.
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
