@file:JvmName("PlacesListItems")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AssistChip
import androidx.compose.material3.ListItem
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sh.hnet.gallery.R

/** The "map" header of the places list: a button that opens the places map. */
@Composable
fun mapHeader(onOpen: () -> Unit) {
    TextButton(onClick = onOpen, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(stringResource(R.string.places_show_map), style = MaterialTheme.typography.titleMedium)
    }
}

/** The block after the place cards: how many other places hold photos, opening them on click. */
@Composable
fun otherPlaces(count: Int, onOpen: () -> Unit) {
    TextButton(onClick = onOpen, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(pluralStringResource(R.plurals.places_other_count, count, count))
    }
}

/** A place card: the place's name and how many items it holds (population); clicking it opens the place. */
@Composable
fun placeCard(name: String, population: Int, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(name) },
        modifier = Modifier.clickable(onClick = onClick),
        supportingContent = {
            Text(pluralStringResource(R.plurals.places_item_count, population, population))
        },
    )
}

/** The chips under a place card: its region (category entry), opening the region on click; none for -1. */
@Composable
fun categoryChips(categoryIndex: Int, reader: GeoDataReader, language: NameLanguage, onChip: (Any?) -> Unit) {
    if (categoryIndex < 0) return
    val name = reader.regionNameAt(categoryIndex, language)
    if (name.isEmpty()) return
    Row(Modifier.padding(horizontal = 16.dp)) {
        AssistChip(onClick = { onChip(categoryIndex) }, label = { Text(name) })
    }
}

/** The places list item shown instead of the map header when no photo has a place. */
val noPlacesItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.places_empty),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        style = MaterialTheme.typography.bodyMedium,
    )
}

/** The last item of the places list: where the places come from. */
val placesFooterItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.places_offline_note),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        style = MaterialTheme.typography.bodySmall,
    )
}
