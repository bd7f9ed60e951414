@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:JvmName("Pixels")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.Player
import kotlinx.coroutines.withContext

/**
 * The MediaStore thumbnail of [item] at [size] (a BitmapMemoryCache bucket), from the memory cache
 * or loaded on its dispatcher; while it loads, any cached size of it is shown, else nothing.
 */
@Composable
fun mediaThumbnail(item: MediaItem, size: Int, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    val image by thumbnailState(item, size)
    val shown = image
    if (shown != null) {
        Image(shown, null, modifier, contentScale = contentScale)
    } else {
        Box(modifier)
    }
}

/** The image mediaThumbnail shows for [item] at [size]: null until one is cached or loaded. */
@Composable
fun thumbnailState(item: MediaItem, size: Int): State<ImageBitmap?> {
    val resolver = LocalContext.current.contentResolver
    val initial = (BitmapMemoryCache.getFromCache(item, size, false) as? CachedBitmap)?.image
        ?: BitmapMemoryCache.findAnySize(item, false)?.image
    return produceState<ImageBitmap?>(initial, item.id, item.generation, size) {
        val cached = BitmapMemoryCache.getFromCache(item, size, false)
        if (cached is CachedBitmap) {
            value = cached.image
            return@produceState
        }
        val key = BitmapMemoryCache.cacheKey(item, size)
        val loaded = withContext(BitmapMemoryCache.dispatcher) {
            ImageLoadTask(key, item, resolver, BitmapMemoryCache.nearestSize(size), false, size, null).invoke(this)
        }
        if (loaded is CachedBitmap) value = loaded.image
    }
}

/**
 * A PlayerState for [player], remembered at this point of the composition (a new one when the
 * player changes); it listens to the player while it is remembered.
 */
fun rememberPlayerState(player: Player, composer: Composer): PlayerState {
    val remembered = composer.rememberedValue()
    if (remembered is PlayerState && remembered.player === player) return remembered
    val state = PlayerState(player)
    composer.updateRememberedValue(state)
    return state
}

/** The string resource [id] in the composition's context (stringResource with an explicit composer). */
fun resolve(id: Int, composer: Composer): String = composer.consume(LocalContext).resources.getString(id)
