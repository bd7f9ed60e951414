@file:JvmName("GalleryComponents")

package unnamed

import android.Manifest
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.datastore.preferences.core.edit
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalViewConfiguration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/** The timeline's items: the indexed media that are not trashed, newest first. */
internal fun timelineItems(items: List<MediaItem>?): List<MediaItem> =
    items.orEmpty().filter { !it.isTrashed }.sortedWith(MediaItem.DEFAULT_ORDER)

/**
 * The root screen's viewer: the project's MediaViewerScreen paging through the timeline from the
 * opened item. Its details action opens the info panel (onShowInfo), its secondary details action
 * updates it (onUpdateInfo), its item action opens the editor (onShowEdit); a swipe-down dismiss
 * is left to the viewer, which animates out and calls onClose. The viewer's other options keep
 * their defaults.
 */
@Composable
fun mediaViewer(
    item: MediaItem,
    snackbarState: SnackbarHostState,
    scope: CoroutineScope,
    onClose: () -> Unit,
    onShowInfo: (Any?) -> Unit,
    onUpdateInfo: (Any?, Any?) -> Unit,
    onShowEdit: (Any?) -> Unit = {},
) {
    val application = LocalContext.current.applicationContext as GalleryApplication
    val indexed by application.getNetworkClient().mediaFlow.collectAsState()
    // An item opened from the Search destination pages through the search results (search mode).
    val search by application.getSearchRepository().state.collectAsState()
    val results = (search as? SearchResults)?.items?.map { it.item.id }
    val searchMode = results != null && item.id in results
    // An item opened from a widget (WidgetOpenActivity's request, taken here) pages through the
    // widget's ids, in its album where the request names a user album (u:id).
    val widget = remember(item.id) { (application.widgetOpens.value as? WidgetOpenRequest)?.takeIf { it.startId == item.id } }
    LaunchedEffect(widget) { if (widget != null) application.widgetOpens.value = null }
    val ids = remember(indexed, item.id, searchMode, widget) {
        val timeline = widget?.ids as List<Long>? ?: if (searchMode) results!! else timelineItems(indexed).map { it.id }
        if (item.id in timeline) timeline else listOf(item.id)
    }
    BackHandler(onBack = onClose)
    // Defaulted: trashMode, showControls, viewOnly, header, extraItems,
    // extraActionsEnabled, the optional action and the extra action.
    GalleryComposablesKt.MediaViewerScreen(
        ids, item.id, snackbarState, scope, false, widget?.album?.removePrefix("u:")?.toLongOrNull(), false, false, null, searchMode, null, false,
        onShowEdit, null, { _: Any? -> }, { _: Any?, _: Any? -> }, onClose, { _: Any?, _: Any? -> false },
        onShowInfo, onUpdateInfo, null, currentComposer, 0, 0, 0x102DD0,
    )
}

/** The bottom bar's destination (pickerState: 0 = Photos, 1 = Albums, 2 = Search, 3 = Places, 4 = Settings). */
@Composable
fun destination(
    padding: PaddingValues,
    pickerState: MutableState<Any?>,
    application: GalleryApplication,
    gridState: LazyGridState,
    openedMediaState: MutableState<Any?>,
) {
    // Pages pushed over the current tab's root (the what's-new notice's Settings and SettingsAbout)
    // show first; back pops them.
    val backStack = LocalBackStacks.current[pickerState.value as Int]
    if (backStack != null && backStack.size > 1) {
        val pop = { backStack.removeAt(backStack.size - 1); Unit }
        when (backStack.last()) {
            Screen.SettingsAbout.INSTANCE -> Box(Modifier.padding(padding)) { settingsAbout(pop) }
            else -> settingsScreen(padding, pickerState, application, pop)
        }
        return
    }
    when (pickerState.value) {
        0 -> photosTimeline(padding, application, gridState, openedMediaState)
        1 -> albumsScreen(padding, application, gridState, openedMediaState)
        2 -> searchScreen(padding, application, openedMediaState)
        3 -> placesScreen(padding, application, openedMediaState)
        4 -> settingsScreen(padding, pickerState, application)
    }
}

/** The Settings destination: GalleryScreenLambda kind 10 (SettingsScreens.appSettings); back returns to Photos. */
@Composable
fun settingsScreen(padding: PaddingValues, pickerState: MutableState<Any?>, application: GalleryApplication, onBack: () -> Unit = { pickerState.value = 0 }) {
    val viewModel = LocalGalleryViewModel.current!!
    val content = remember(application, viewModel) {
        GalleryScreenLambda(10).apply {
            first = application
            second = onBack
            third = viewModel
        }
    }
    Box(Modifier.fillMaxSize().padding(padding)) {
        content.invoke(this, currentComposer, 0)
    }
}

/**
 * The main content: the Photos timeline (GalleryScreen) of the indexed media in the folders shown in
 * Photos (a folder's stored visibility, else PhotoVisibilityRules') or in the folder asked for, under day headers (today and
 * yesterday by name) with their places, newest first, at the grid_step density. A tap opens the
 * item in the viewer; a long press, or a drag-select over a range of rows, selects. With a selection
 * (an album or category opened on the Albums screen; in an album, named by album, the selection can
 * leave it) or an opened folder, the grid shows that content as ContentLoadFunction builds it, in its
 * sort order. Jump to date
 * opens the date picker (ComposeHelpers.datePickerContent): the chosen day's header scrolls to the top.
 */
@Composable
fun photosTimeline(
    padding: PaddingValues,
    application: GalleryApplication,
    gridState: LazyGridState,
    openedMediaState: MutableState<Any?>,
    selection: GallerySelection? = null,
    album: String? = null,
    collection: String? = null,
    barActions: @Composable RowScope.() -> Unit = {},
) {
    val indexed by application.getNetworkClient().mediaFlow.collectAsState()
    val stored by application.getStorage().store.collectAsState()
    val newFolders by application.getLogger().newFoldersFlow.collectAsState(false)
    val step by application.getLogger().gridStepFlow.collectAsState(GridLayoutMode.MEDIUM)
    val facts by application.getPreferences().mutex.collectAsState()
    // An OPEN_FOLDER request (MainActivity) shows that folder's items (its key, volume:path) until back.
    val opened by application.folderRequests.collectAsState()
    if (opened != null) BackHandler { application.folderRequests.value = null }
    val albums by application.getSettings().albumCache.collectAsState()
    val links by application.getSettings().mediaCache.collectAsState()
    val oldestFirst by application.getLogger().collectionsOrderFlow.collectAsState(emptySet())
    // The folders' source rows (visibility, sort, cover), read again when the stored visibilities change.
    val sources by produceState<List<SourceRow>?>(null, stored) { value = application.getStorage().source.loadRows() }
    val rows = remember(indexed, stored, newFolders, facts, opened, selection, albums, links, oldestFirst, sources) {
        val shown = selection ?: (opened as String?)?.let { FolderSelection(Folder.fromKey(it)) }
        if (shown != null) {
            val inputs = GalleryInputs().apply {
                library = MediaLibrary().apply { items = ArrayList(timelineItems(indexed)) }
                settings = UnlockedAlbums().apply {
                    folderSettings = sources?.associateBy { it.key }
                    this.albums = albums
                    albumEntries = links
                    defaultVisibilityFlag = newFolders
                    oldestFirstCategories = oldestFirst
                }
                this.selection = shown
                folderSourceItems = library.items
                offsets = facts.orEmpty().mapValues { it.value.offsetMinutes }
            }
            // Loading or empty content shows an empty grid.
            val content = ContentLoadFunction(2, application, GalleryApplication::class.java, "galleryContent", "galleryContent(Lunnamed/GalleryInputs;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 1).invoke(inputs, null)
            return@remember GridScrollState((content as? GalleryContent)?.timeline ?: DateGroups(emptyList<Any>(), emptyMap<Any, Any>(), false))
        }
        val inPhotos = timelineItems(indexed).filter { item ->
            PhotoVisibility.of(item.folder(), stored as Map<*, *>?, newFolders) == PhotoVisibility.IN_PHOTOS
        }
        GridScrollState(TimelineAdapter.invoke(inPhotos, false, ZoneId.systemDefault(), false) { id -> facts?.get(id)?.offsetMinutes })
    }
    val today = LocalDate.now()
    val labelMap = mapOf(today to stringResource(R.string.date_today), today.minusDays(1) to stringResource(R.string.date_yesterday))
    val selection = remember { SelectionState() }
    val titleState = remember { mutableStateOf<Any?>(null) }
    val targetState = remember { mutableStateOf<Any?>(null) }
    val countState = remember { mutableStateOf<Any?>(null) }
    val sheetState = remember { mutableStateOf<Any?>(null) }
    val rangeState = remember { mutableStateOf<Any?>(null) }
    val activeState = remember { mutableStateOf<Any?>(false) }
    val jumping = remember { mutableStateOf(false) }
    val jumpDate = remember { mutableStateOf<LocalDate?>(null) }
    // A drag-select range of rows selects the items in it.
    LaunchedEffect(rangeState.value, rows) {
        val range = rangeState.value as Pair<*, *>? ?: return@LaunchedEffect
        val (first, last) = listOf(range.first as Int, range.second as Int).sorted()
        for (row in first..last) (rows.groups.rows.getOrNull(row) as? ItemEntry)?.let { selection.selectedIds.add(it.item.id) }
    }
    val screen = GalleryScreen().apply {
        viewModel = step
        pagerState = rows.groups
        itemsById = facts.orEmpty()
        listState = rows
        scrollState = rows
        contentResolver = application.contentResolver
        actions = gridState
        itemCache = emptyMap<Any, Any>()
        layoutInfo = selection
        itemList = rows.groups.rows
        spacing = padding.calculateBottomPadding().value
        selectionState = rangeState
        pressedItem = rememberCoroutineScope()
        dragState = GestureConfig(LocalViewConfiguration.current.touchSlop)
        expandedState = activeState
        this.labelMap = labelMap
        this.gridState = GridStateHolder { item -> openedMediaState.value = item; Unit }
        this.titleState = titleState
        subtitleState = targetState
        this.countState = countState
        filterState = sheetState
        selectedDate = jumpDate.value
    }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val pinch = Modifier.pointerInput(step) {
        pinchGrid(step) { next -> scope.launch { SettingsStores.of(context).edit { it[SettingsLoader.GRID_STEP] = next.name } } }
    }
    // An opened collection or folder (its key in TitleUpdater's form) has its bar above the grid.
    Column(Modifier.padding(top = padding.calculateTopPadding())) {
        (collection ?: opened?.let { "s:$it" })?.let { collectionBar(application, it, barActions) }
        BoxWithConstraints(Modifier.fillMaxSize().then(pinch)) {
            screen.invoke(this, currentComposer, 0)
            FilledTonalButton({ jumping.value = true }, Modifier.align(Alignment.TopEnd).padding(8.dp)) { Text(stringResource(R.string.date_jump)) }
        }
    }
    // The date jump: the chosen day (else the next older day with photos) is scrolled to the top and its header highlighted.
    ComposeHelpers.datePickerContent(rows, rows, null, { date: Any? ->
        jumping.value = false
        jumpDate.value = date as LocalDate
        val row = rows.groups.rows.indexOfFirst { it is DayHeader && !it.date.isAfter(date) }
        if (row >= 0) scope.launch { gridState.scrollToItem(row) }
    }, null, null, jumpDate.value, Modifier, null, 1, selection, DatePickerDefaults.TonalElevation.value, jumping.value, false,
        { jumping.value = false }, null, null, currentComposer, 0, 0, 0)
    if (selection.isActive()) selectionBars(padding, application, selection, rows.groups.rows.mapNotNull { (it as? ItemEntry)?.item }, album)
}

/**
 * A two-finger pinch on the timeline moves grid_step one GridLayoutMode step: spreading the fingers
 * to fewer, larger tiles, pinching them to more. The fingers' moves are taken before the grid's
 * scrolling sees them.
 */
private suspend fun PointerInputScope.pinchGrid(step: GridLayoutMode, onStep: (GridLayoutMode) -> Unit) {
    awaitEachGesture {
        var zoom = 1f
        do {
            val event = awaitPointerEvent(PointerEventPass.Initial)
            if (event.changes.count { it.pressed } >= 2) {
                zoom *= event.calculateZoom()
                event.changes.forEach { it.consume() }
            }
        } while (event.changes.any { it.pressed })
        val steps = GridLayoutMode.entries
        val next = when {
            zoom > 1.25f -> steps.getOrNull(step.ordinal - 1)
            zoom < 0.8f -> steps.getOrNull(step.ordinal + 1)
            else -> null
        }
        if (next != null) onStep(next)
    }
}

/**
 * Selection mode over the timeline: the count bar with select all and close on top
 * (SelectionComponents.SelectionButtons), the actions below (SelectionCard): add to album,
 * favourite, share, move to the trash, select all and clear; in an album, remove from albums. Back
 * clears the selection.
 */
@Composable
private fun selectionBars(padding: PaddingValues, application: GalleryApplication, selection: SelectionState, shown: List<MediaItem>, album: String?) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val notifier = EditorLocals.notifier.current as MediaActionHandler
    val selected = shown.filter { selection.isSelected(it.id) }
    val albumPick = remember { mutableStateOf(false) }
    val visibilityMenu = remember { mutableStateOf<Any?>(false) }
    BackHandler { selection.clear() }
    Box(Modifier.fillMaxSize().padding(padding)) {
        Box(Modifier.align(Alignment.TopCenter)) {
            SelectionComponents.SelectionButtons(selection, shown.map { it.id }, currentComposer, 0)
        }
        // In an opened album: the items leave the albums (ActionDispatcher2 16 tells so, the album's name as details).
        if (album != null) FilledTonalButton({ notifier.launchAlbumSync(selected) { ActionDispatcher2(16).apply { target = notifier }.map(album); selection.clear() } }, Modifier.align(Alignment.CenterEnd)) {
            Text(stringResource(R.string.album_remove_items))
        }
        SelectionComponents.SelectionCard(
            selected,
            { albumPick.value = true },
            { favourite: Any? -> notifier.setFavorite(selected, favourite as Boolean) },
            { selection.clear() },
            { scope.launch(block = ShareIntentLambda(null, application, selected, {}, notifier)) },
            Modifier.align(Alignment.BottomCenter).padding(16.dp),
            { visibilityMenu.value = true },
            { notifier.updateSelection(selected, true) { selection.clear() } },
            { selection.selectedIds.addAll(shown.map { it.id }) },
            currentComposer, 0, 0,
        )
    }
    if (visibilityMenu.value == true) folderVisibilityDialog(application, selected, visibilityMenu, scope) { selection.clear() }
    if (albumPick.value) {
        albumPickerDialog(
            context.resources.getQuantityString(R.plurals.album_summary_items, selected.size, context.getString(R.string.selection_add_to_album), selected.size),
            application.getSettings().albumCache.value.orEmpty(),
            { albumPick.value = false },
        ) { album: Any? ->
            albumPick.value = false
            scope.launch(block = addToAlbum(application, album, selected, { selection.clear() }, context.resources, notifier))
        }
    }
}

/** The root screen's bottom bar: the destinations the main content shows (Photos, Albums, Search, Places, Settings). */
@Composable
fun bottomBar(pickerState: MutableState<Any?>) {
    NavigationBar {
        NavigationBarItem(
            selected = pickerState.value == 0,
            onClick = { pickerState.value = 0 },
            icon = {},
            label = { Text(stringResource(R.string.nav_photos)) },
        )
        NavigationBarItem(
            selected = pickerState.value == 1,
            onClick = { pickerState.value = 1 },
            icon = {},
            label = { Text(stringResource(R.string.nav_albums)) },
        )
        NavigationBarItem(
            selected = pickerState.value == 2,
            onClick = { pickerState.value = 2 },
            icon = {},
            label = { Text(stringResource(R.string.nav_search)) },
        )
        NavigationBarItem(
            selected = pickerState.value == 3,
            onClick = { pickerState.value = 3 },
            icon = {},
            label = { Text(stringResource(R.string.nav_places)) },
        )
        NavigationBarItem(
            selected = pickerState.value == 4,
            onClick = { pickerState.value = 4 },
            icon = {},
            label = { Text(stringResource(R.string.nav_settings)) },
        )
    }
}

/**
 * The info panel of the opened item: PhotoInfoContent over the item's fact row, its capture time
 * in the photo's own zone (the fact's offset, else the device's zone) and what MediaInfoLoader
 * reads from the file (the original, with its location, when ACCESS_MEDIA_LOCATION is granted);
 * back closes it. The date row's Change (a JPEG, PNG or WebP) opens DateEditDialog, whose time is
 * written into the file's EXIF (writeExifDate). Joined without the location edit (no location
 * dialog is in the build) and without extra rows.
 */
@Composable
fun infoPanel(panel: InfoPanel, onClose: () -> Unit) {
    val context = LocalContext.current
    val application = context.applicationContext as GalleryApplication
    // The item as the index now holds it, so that a date written into the file shows once it is scanned.
    val indexed by application.getNetworkClient().mediaFlow.collectAsState()
    val item = indexed?.find { it.id == panel.item.id } ?: panel.item
    val facts by application.getPreferences().mutex.collectAsState()
    val fact = facts?.get(item.id)
    val details = remember(item.id) { mutableStateOf<MediaInfo?>(null) }
    LaunchedEffect(item, fact) {
        val original = context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED
        details.value = withContext(Dispatchers.IO) { MediaInfoLoader(context.contentResolver, item, fact, original).loadMetadata() }
    }
    val zone = fact?.offsetMinutes?.let { ZoneOffset.ofTotalSeconds(it * 60) } ?: ZoneId.systemDefault()
    val scope = rememberCoroutineScope()
    val editing = remember(item.id) { mutableStateOf(false) }
    val content = PhotoInfoContent().apply {
        file = item
        settings = fact
        showDetails = false
        dateTime = Instant.ofEpochMilli(item.dateTaken).atZone(zone)
        locale = LocalConfiguration.current.locales[0]
        extraItems = emptyList<Any>()
        locationState = details
        sharedScope = editing
        markerState = { target: Any?, time: Any? -> scope.launch { writeExifDate(context, target as MediaItem, time as ZonedDateTime) } }
    }
    BackHandler(onBack = onClose)
    Surface(Modifier.fillMaxSize()) {
        Box(Modifier.systemBarsPadding()) {
            content.invoke(this, currentComposer, 0)
        }
    }
    if (editing.value) {
        DateEditDialog(content.dateTime, { editing.value = false }) { time ->
            editing.value = false
            content.markerState.invoke(item, time)
        }
    }
}

/**
 * The share panel: shares the items (ShareIntentLambda kind 0 through the screen's
 * MediaActionHandler: location removed as the setting asks, then the system share sheet), then
 * closes.
 */
@Composable
fun sharePanel(panel: SharePanel, onClose: () -> Unit) {
    val notifier = EditorLocals.notifier.current as MediaActionHandler
    LaunchedEffect(panel) {
        if (panel.items.isNotEmpty()) {
            ShareIntentLambda(null, notifier.context.applicationContext as GalleryApplication, panel.items, {}, notifier).invoke(this)
        }
        onClose()
    }
}
