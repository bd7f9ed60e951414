@file:JvmName("UiElements")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/** A photo's page in a pager: the photo filling the page; a tap runs onTap. */
@Composable
fun imagePage(item: MediaItem, onTap: () -> Unit, @Suppress("UNUSED_PARAMETER") onAction: ResultMapper) {
    mediaThumbnail(item, 2048, Modifier.fillMaxSize().clickable(onClick = onTap), ContentScale.Fit)
}
