@file:JvmName("AlbumRows")

package unnamed

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.ListItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import java.text.Collator
import java.text.NumberFormat
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/** The albums header row of the Albums screen (CaseLambda kind 7, key "header:albums"). */
@JvmField
val albumsHeader: @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(R.string.settings_section_albums), style = MaterialTheme.typography.titleSmall)
}

/** One row of the Albums screen: a collection's title and its item count; a tap opens it. */
@Composable
fun collectionRow(title: String, count: Int, numberFormat: NumberFormat, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = { Text(numberFormat.format(count)) },
        modifier = Modifier.clickable(onClick = onClick),
    )
}

/**
 * An opened collection's bar: back (as the back key) and the title TitleUpdater (kind 0) gives for
 * its key (c:, u: or s: form), then its actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun collectionBar(application: GalleryApplication, key: String, actions: @Composable RowScope.() -> Unit) {
    val res = LocalContext.current.resources
    val screenState = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(key) {
        TitleUpdater(0).apply { app = application; resources = res; busyState = mutableStateOf<Any?>(null); titleState = screenState }.emit(TitleSelection(null, null, key))
    }
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val navigation = TopBarNavigation(7).apply { onNavigateBack = { back?.onBackPressed() } }
    // TitleUpdater tells no Screenshots collection apart (its default would say Photos): it takes its category's title.
    val title = if (key == "c:SCREENSHOTS") stringResource(MediaCategory.SCREENSHOTS.title) else (screenState.value as GalleryScreenState?)?.title
    // Two rows, the title under back and the actions, so that a row of actions leaves it room.
    MediumTopAppBar({ Text(title.orEmpty()) }, navigationIcon = navigation as @Composable () -> Unit, actions = actions)
}

/**
 * The Albums destination (bottom bar value 1): the category rows and the user albums (CaseLambda
 * kind 7, pinned first, then in the album_sort order) with their item counts, then the Trash and
 * Vault rows. A tap on a category or album shows its items in the Photos grid (photosTimeline over
 * them), the Trash row the trash list (ComposeHelpers.MediaListScreen, whose items open in the trash-mode viewer), the Vault row the
 * vault screen; back returns to the list.
 */
@Composable
fun albumsScreen(
    padding: PaddingValues,
    application: GalleryApplication,
    gridState: LazyGridState,
    openedMediaState: MutableState<Any?>,
) {
    val indexed by application.getNetworkClient().mediaFlow.collectAsState()
    val albums by application.getSettings().albumCache.collectAsState()
    val links by application.getSettings().mediaCache.collectAsState()
    val opened = remember { mutableStateOf<String?>(null) }
    val key = opened.value
    if (key == TRASH_KEY) {
        val trashItem = remember { mutableStateOf<MediaItem?>(null) }
        trashItem.value?.let { item ->
            trashViewer(item) { trashItem.value = null }
            return
        }
        BackHandler { opened.value = null }
        ComposeHelpers.MediaListScreen({ opened.value = null }, { item: Any? -> trashItem.value = item as MediaItem }, null, currentComposer, 0)
        return
    }
    if (key == VAULT_KEY) {
        BackHandler { opened.value = null }
        vaultScreen(padding, application) { opened.value = null }
        return
    }
    val shown = timelineItems(indexed)
    if (key != null) {
        BackHandler { opened.value = null }
        val album = albums.orEmpty().firstOrNull { "u:${it.id}" == key }
        val selection = remember(key) {
            key.removePrefix("u:").toLongOrNull()?.let(::AlbumSelection) ?: CategorySelection().apply { category = MediaCategory.valueOf(key.removePrefix("c:")) }
        }
        photosTimeline(padding, application, gridState, openedMediaState, selection, album?.name, key) {
            album?.let { albumActions(application, it, Modifier) }
        }
        return
    }
    val overview = remember(shown) {
        mutableStateOf<Any?>(AlbumsOverview(MediaCategory.entries.associateWith { category -> shown.count(category::matches) }))
    }
    val counts = remember(links, shown) {
        val present = shown.map { it.id }.toSet()
        LinkedHashMap(links.orEmpty().filter { it.mediaId in present }.groupingBy { it.albumId }.eachCount())
    }
    val albumSort by application.getLogger().albumSortFlow.collectAsState("RECENT")
    val ordered = remember(albums, links, shown, albumSort) {
        albumEntries(albums.orEmpty(), links.orEmpty().groupBy { it.albumId }, shown.associateBy { it.id }, albumSort, Collator.getInstance()).map { it.first }
    }
    val content = CaseLambda(7.toByte()).apply {
        capture1 = ordered
        capture2 = NumberFormat.getIntegerInstance()
        capture3 = counts
        capture4 = overview
        capture5 = { collection: Any? -> opened.value = collection as String }
    }
    val trashTitle = stringResource(R.string.trash_row_title)
    val vaultTitle = stringResource(R.string.vault_row_title)
    LazyColumn(contentPadding = padding) {
        content.invoke(this)
        item(TRASH_KEY) {
            ListItem(headlineContent = { Text(trashTitle) }, modifier = Modifier.clickable { opened.value = TRASH_KEY })
        }
        item(VAULT_KEY) {
            ListItem(headlineContent = { Text(vaultTitle) }, modifier = Modifier.clickable { opened.value = VAULT_KEY })
        }
    }
}

/**
 * The viewer in trash mode over the trash list's items from [item]: its bar restores the shown item
 * or deletes it for good (after its confirm dialog); back, or the last item leaving the trash, returns
 * to the list.
 */
@Composable
private fun trashViewer(item: MediaItem, close: () -> Unit) {
    val trash by viewModel<ScreenState>().items.collectAsState()
    val snackbarState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    BackHandler(onBack = close)
    // Defaulted: albumId, showControls, viewOnly, header, searchMode, extraItems,
    // extraActionsEnabled, the optional action and the extra action.
    GalleryComposablesKt.MediaViewerScreen(
        trash.orEmpty().map { it.id }, item.id, snackbarState, scope, true, null, false, false, null, false, null, false,
        { _: Any? -> }, null, { _: Any? -> }, { _: Any?, _: Any? -> }, close, { _: Any?, _: Any? -> false },
        { _: Any? -> }, { _: Any?, _: Any? -> }, null, currentComposer, 0, 0, 0x102FE0,
    )
}

private const val TRASH_KEY = "trash"
private const val VAULT_KEY = "vault"
