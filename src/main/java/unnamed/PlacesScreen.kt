@file:JvmName("PlacesScreen")

package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/** A list of media the places screen shows in place of its list: a title and the items' ids. */
private class PlaceItems(val title: String, val ids: List<Long>)

/** What the places screen shows in place of its list: the map. */
private object PlacesMap

/**
 * The Places destination: the places list (UiActionLambda 3: the "map" header, one card per
 * country the located items fall in, with the region most of them fall in as its chip, and the
 * located items outside every country of the place data as the other places), then the
 * "no location" entry. The header opens the map (TileUtils.DrawTiles with the items' clusters);
 * a card, a chip, the other places, a cluster and the "no location" entry open the list of
 * their items, where a tap opens the item in the viewer.
 */
@Composable
fun placesScreen(padding: PaddingValues, application: GalleryApplication, openedMediaState: MutableState<Any?>) {
    val indexed by application.getNetworkClient().mediaFlow.collectAsState()
    val facts by application.getPreferences().mutex.collectAsState()
    val reader = rememberGeoData(currentComposer)
    val language = currentNameStyle(currentComposer)
    // LoadSettingsBlock 8: the located items as points of the map, and every shown item by id.
    val located by produceState<Pair<List<MapPoint>, Map<Long, MediaItem>>?>(null, indexed, facts) {
        @Suppress("UNCHECKED_CAST")
        value = withContext(Dispatchers.Default, LoadSettingsBlock(indexed.orEmpty(), facts.orEmpty(), null, 8) as suspend CoroutineScope.() -> Any?)
            as Pair<List<MapPoint>, Map<Long, MediaItem>>
    }
    val (points, byId) = located ?: return
    val sites = remember(points, facts, reader) { reader?.let { placeSites(it, points, facts.orEmpty()) } ?: SiteListState(emptyList<Any>(), emptyList<Any>()) }
    val shown = remember { mutableStateOf<Any?>(null) }
    val places = stringResource(R.string.nav_places)
    val noLocation = stringResource(R.string.places_no_location)
    val unlocated = remember(points, byId) { (byId.keys - points.map { it.id }.toSet()).toList() }
    val modifier = Modifier.fillMaxSize().padding(padding)
    when (val view = shown.value) {
        is PlaceItems -> {
            BackHandler { shown.value = null }
            placeItems(view, byId, openedMediaState, modifier)
        }
        PlacesMap -> {
            BackHandler { shown.value = null }
            if (reader != null) {
                placesMap(reader, language, points, modifier) { ids -> shown.value = PlaceItems(places, ids) }
            }
        }
        else -> {
            fun itemsWhere(title: String, test: (ItemConfig?) -> Boolean) {
                shown.value = PlaceItems(title, points.map { it.id }.filter { test(facts?.get(it)?.takeIf { fact -> fact.places == reader?.pointCount }) })
            }
            val list = UiActionLambda(3.toByte()).apply {
                downstream = ResultMapper { entry -> itemsWhere(reader!!.countryNameAt((entry as PlaceEntry).nameIndex, language)) { it?.country == entry.nameIndex } }
                items = sites
                extra = { shown.value = PlacesMap }
                label = reader
                stateHolder = language
                repo = ResultMapper { index -> itemsWhere(reader!!.regionNameAt(index as Int, language)) { it?.region == index } }
                stateFlow = { shown.value = PlaceItems(places, sites.otherSites.map { it as Long }) }
            }
            LazyColumn(modifier) {
                list.map(this)
                item("no location") {
                    ListItem(
                        headlineContent = { Text(noLocation) },
                        modifier = Modifier.clickable { shown.value = PlaceItems(noLocation, unlocated) },
                        trailingContent = { Text(unlocated.size.toString()) },
                    )
                }
            }
        }
    }
}

/**
 * The places list's sites: one PlaceEntry per country of the place data that located items
 * (resolved against this data) fall in, most items first, with its item count and the region
 * most of them fall in (-1 if none); the ids of the located items in no country are the other sites.
 */
private fun placeSites(reader: GeoDataReader, points: List<MapPoint>, facts: Map<Long, ItemConfig>): SiteListState {
    val byCountry = LinkedHashMap<Int, MutableList<ItemConfig>>()
    val other = ArrayList<Long>()
    for (point in points) {
        val fact = facts[point.id]
        val country = fact?.country?.takeIf { fact.places == reader.pointCount }
        if (country == null) other += point.id else byCountry.getOrPut(country) { ArrayList() } += fact
    }
    val sites = byCountry.map { (country, located) ->
        val regions = located.mapNotNull { it.region }.groupingBy { it }.eachCount()
        val region = regions.entries.maxWithOrNull(compareBy<Map.Entry<Int, Int>> { it.value }.thenByDescending { it.key })?.key ?: -1
        PlaceEntry(country, located.size, region)
    }.sortedByDescending { it.population }
    return SiteListState(sites, other)
}

/** A list of media under its title: square cells (ListItemComposable 0); a tap opens the item in the viewer. */
@Composable
private fun placeItems(view: PlaceItems, byId: Map<Long, MediaItem>, openedMediaState: MutableState<Any?>, modifier: Modifier) {
    val cell = remember(view, byId) {
        ListItemComposable(0.toByte()).apply {
            items = ArrayList(view.ids)
            arg = ArrayList(view.ids)
            map = byId
            label = view.title
            owner = { request: Any? -> openedMediaState.value = byId[(request as ItemActionRequest).id] }
        }
    }
    Column(modifier) {
        Text(view.title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        LazyVerticalGrid(GridCells.Adaptive(96.dp)) {
            items(view.ids.size) { index -> cell.invoke(this, index, currentComposer, 0) }
        }
    }
}

/**
 * The places map: the offline map (TileUtils.DrawTiles, panned and zoomed by touch) placed by
 * SuspendWorker 2 to fit the located items once it has a size, with the items' clusters (the
 * points within one 48 dp cell of the view) drawn at their mean position; a cluster opens its items.
 */
@Composable
private fun placesMap(reader: GeoDataReader, language: NameLanguage, points: List<MapPoint>, modifier: Modifier, onCluster: (List<Long>) -> Unit) {
    val projection = remember { Projection() }
    val placed = remember(points) { mutableStateOf<Any?>(false) }
    val size = projection.packedSize()
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(size, points, SuspendWorker(projection, null, null, points, placed, null, 2) as suspend CoroutineScope.() -> Unit)
    val cellPx = with(LocalDensity.current) { 48.dp.toPx() }
    Box(modifier) {
        TileUtils.DrawTiles(projection, reader, language, Modifier.fillMaxSize(), true, {}, currentComposer, 0)
        val clusters = if ((size shr 32).toInt() == 0) emptyMap() else points.groupBy { point ->
            val x = projection.projectX(point.x.toFloat())
            val y = projection.projectY(point.y.toFloat())
            floor(x / cellPx).toLong() shl 32 or (floor(y / cellPx).toLong() and 0xffffffffL)
        }
        for (cluster in clusters.values) {
            val x = cluster.map { projection.projectX(it.x.toFloat()) }.average().toFloat()
            val y = cluster.map { projection.projectY(it.y.toFloat()) }.average().toFloat()
            Box(
                Modifier.offset { IntOffset((x - cellPx / 2).roundToInt(), (y - cellPx / 2).roundToInt()) }
                    .size(48.dp)
                    .background(MaterialTheme.colorScheme.primary, CircleShape)
                    .clickable { onCluster(cluster.map { it.id }) },
                contentAlignment = Alignment.Center,
            ) {
                Text(cluster.size.toString(), color = MaterialTheme.colorScheme.onPrimary)
            }
        }
    }
}
