/*
 * Builds the Search screen from the application's flows of indexed media, item facts, places data,
 * albums and album links. Whenever any of those flows changes, a search filter is rebuilt off the
 * main thread. Whenever the query text, that filter or the label controller changes, the query is
 * run against the filter to give a SearchResult. Each result is published to the search repository
 * so that the viewer can page through it, and the published results are cleared when the screen
 * leaves composition. A text field sits above a grid, and the grid appears only once a result
 * exists.
 */
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R
import java.time.LocalDate

/**
 * The Search destination: a search field over the indexed media. The search filter is
 * MediaGalleryLoader variant 1 over the items, their facts, the places data (null while place names
 * are off), the places the items fall in and the albums with their items; the query runs through
 * LoadSettingsBlock kind 24 (every phrase with its first option) and the matching items show as a
 * timeline under day headers. While shown, the results are the search repository's state, so a tap
 * opens the viewer over them in search mode.
 */
@Composable
fun searchScreen(
    padding: PaddingValues,
    application: GalleryApplication,
    openedMediaState: MutableState<Any?>,
) {
    val context = LocalContext.current
    // Each flow is collected as state, so a new emission recomposes the screen and restarts any
    // producer keyed on it.
    val indexed by application.getNetworkClient().mediaFlow.collectAsState()
    val facts by application.getPreferences().mutex.collectAsState()
    val reader by application.getThumbnailCache().collectAsState()
    val albums by application.getSettings().albumCache.collectAsState()
    val links by application.getSettings().mediaCache.collectAsState()
    val query = rememberSaveable { mutableStateOf("") }
    // Keeps only the application context, and it is remembered once, so later changes to
    // LocalContext are not picked up.
    val holder = remember { ContextHolder().also { it.context = context.applicationContext } }
    // Starts as null. Because produceState keeps its state across key changes, a restart that
    // returns early leaves the last filter in place.
    val filter by produceState<SearchFilter?>(null, indexed, facts, reader, albums, links) {
        val items = indexed ?: return@produceState
        // The filter is built on the Default dispatcher so that the work stays off the main
        // thread.
        value = withContext(Dispatchers.Default) {
            // A null reader (place names off) passes null both as the places data and as the
            // places index.
            val geo = reader as GeoDataReader?
            val loader = MediaGalleryLoader(1, holder, null) as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?
            loader(MediaFolder(ArrayList(items)), facts.orEmpty(), geo, geo?.let { placesOf(items, facts.orEmpty(), it) }, Pair(albums, links)) as SearchFilter?
        }
    }
    // Rebuilt only when the facts change. Items whose facts have no offsetMinutes are left out of
    // the map, and null facts give an empty map.
    val controller = remember(facts) { SearchController(SearchLabels(MutableStateFlow(facts.orEmpty().mapNotNull { (id, fact) -> fact.offsetMinutes?.let { id to it } }.toMap()))) }
    // A new keystroke restarts this producer, and the restart cancels the search that was still
    // running.
    val result by produceState<SearchResult?>(null, query.value, filter, controller) {
        // A blank query is passed as null, together with an empty map of chosen options and the
        // current filter.
        val search = LoadSettingsBlock(controller, null, 24) as suspend (Any?) -> Any?
        value = withContext(Dispatchers.Default) { search(Triple(query.value.takeIf { it.isNotBlank() }, emptyMap<Int, Int>(), filter)) as SearchResult? }
    }
    val repository = application.getSearchRepository()
    // A null result publishes null, so search mode then has no results.
    LaunchedEffect(result) {
        repository.state.value = result?.let { found -> SearchResults((found.items as List<MediaItem>).map { SearchHit(it) }) }
    }
    // Clears the published results when the screen leaves composition or the repository changes,
    // so the viewer no longer pages through old results.
    DisposableEffect(repository) { onDispose { repository.state.value = null } }
    Column(Modifier.fillMaxSize().padding(top = padding.calculateTopPadding())) {
        TextField(
            value = query.value,
            onValueChange = { query.value = it },
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            label = { Text(stringResource(R.string.nav_search)) },
            singleLine = true,
        )
        // Until the first result arrives, only the text field is shown.
        val found = result ?: return@Column
        searchGrid(padding, application, found, openedMediaState)
    }
}

/** The places the located items fall in (their facts resolved against this places data), by country. */
private fun placesOf(items: List<MediaItem>, facts: Map<Long, ItemConfig>, reader: GeoDataReader): GeoIndex {
    // An item is kept only if it has facts, those facts were resolved against a places count equal
    // to this reader's pointCount, and it has a country.
    val located = items.mapNotNull { facts[it.id] }.filter { it.places == reader.pointCount && it.country != null }
    return GeoIndex().apply {
        // Within each country, missing regions and settlements are dropped and duplicates are
        // merged.
        countries = located.groupBy { it.country!! }.map { (country, inCountry) ->
            CountryEntry(
                country,
                inCountry.mapNotNull { it.region }.distinct().map { RegionEntry(it) },
                inCountry.mapNotNull { it.settlement }.distinct().map { TownEntry(it) },
            )
        }
    }
}

/** The results as the Photos timeline shows its items (GalleryScreen), without selection; a tap opens the viewer. */
@Composable
private fun searchGrid(padding: PaddingValues, application: GalleryApplication, found: SearchResult, openedMediaState: MutableState<Any?>) {
    val step by application.getLogger().gridStepFlow.collectAsState(GridLayoutMode.MEDIUM)
    val facts by application.getPreferences().mutex.collectAsState()
    // The grid rows are rebuilt for each new result.
    val rows = remember(found) { GridScrollState(found.sections) }
    val today = LocalDate.now()
    // The date labels are recomputed on every composition, so the entries for today and yesterday
    // follow the current date.
    val labelMap = mapOf(today to stringResource(R.string.date_today), today.minusDays(1) to stringResource(R.string.date_yesterday))
    val selection = remember { SelectionState() }
    val states = remember { List(6) { mutableStateOf<Any?>(null) } }
    val activeState = remember { mutableStateOf<Any?>(false) }
    // A new GalleryScreen is built on every composition, but the states, scope and grid state it
    // is given are remembered, so they survive recomposition.
    val screen = GalleryScreen().apply {
        viewModel = step
        pagerState = rows.groups
        itemsById = facts.orEmpty()
        listState = rows
        scrollState = rows
        contentResolver = application.contentResolver
        actions = rememberLazyGridState()
        itemCache = emptyMap<Any, Any>()
        layoutInfo = selection
        itemList = rows.groups.rows
        spacing = padding.calculateBottomPadding().value
        selectionState = states[0]
        pressedItem = rememberCoroutineScope()
        dragState = GestureConfig(LocalViewConfiguration.current.touchSlop)
        expandedState = activeState
        this.labelMap = labelMap
        // A tap puts the item into openedMediaState, which opens the viewer over the published
        // results.
        gridState = GridStateHolder { item -> openedMediaState.value = item; Unit }
        titleState = states[1]
        subtitleState = states[2]
        countState = states[3]
        filterState = states[4]
    }
    BoxWithConstraints(Modifier.fillMaxSize()) {
        screen.invoke(this, currentComposer, 0)
    }
}
