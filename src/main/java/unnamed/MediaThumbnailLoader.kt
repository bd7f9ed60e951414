/*
 * Fills a produceState slot with a thumbnail for one media item, taking the cached bitmap when
 * present.
 */
package unnamed

import android.content.ContentResolver
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.ImageBitmap

class MediaThumbnailLoader(
    private val item: MediaItem,
    private val targetSizePx: Int,
    private val useMediumCacheTier: Boolean,
    private val contentResolver: ContentResolver
) {

    suspend fun load(state: ProduceStateScope<ImageBitmap?>) {
        // The disk load runs only on a cache miss, because let returns a non-null Unit after a
        // hit.
        getFromCache(item, targetSizePx, useMediumCacheTier)?.let { cached ->
            state.value = cached
        } ?: run {
            state.value = loadImage(contentResolver, item, targetSizePx, useMediumCacheTier)
        }
    }

}
