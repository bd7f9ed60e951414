/*
 * Picks the full-resolution tiles needed for the current zoom and pan, publishes their cache keys
 * in state, then fills tileCache with their bitmaps. It derives a fit scale from the container and
 * stops with an empty list when the preview bitmap is sharp enough. Otherwise it chooses a
 * power-of-two sample size, maps the viewport back into content coordinates through tileLayout,
 * and walks the tile grid covering that box. Bitmaps come from BitmapMemoryCache when present;
 * otherwise they are decoded on the IO dispatcher and put into both caches.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TileLoader(
    private val imageSize: FloatSize,
    private val entry: MediaItem,
    private val state: MutableState<List<Pair<String, TileKey>>>,
    private val tileSource: TileSource,
    private val tileCache: SnapshotStateMap<String, BitmapPreview>,
    private val tileFetcher: RegionDecoderHandle,
    private val tileLayout: TileLayout,
) {
    suspend fun load(params: Triple<Float, *, IntSize>) {
        val scale = params.first
        val containerWidth = params.third.width.toFloat()
        val containerHeight = params.third.height.toFloat()
        // Scale at which the whole image fits the container: 1000x2000 against 4000x3000 gives
        // min(0.25, 0.67) = 0.25, and any empty size gives 0.
        val fitScale = if (!(containerWidth <= 0f) && !(containerHeight <= 0f) && !imageSize.isEmpty()) {
            min(containerWidth / imageSize.width, containerHeight / imageSize.height)
        } else {
            0f
        }
        if (fitScale <= 0f) {
            state.value = emptyList()
            return
        }

        val image = tileSource.bitmap
        // How much larger the full image is than the preview, e.g. 4000 / 1000 = 4.
        val zoom = if (image.width > 0) tileSource.fullSize.width.toFloat() / image.width else 1f
        // With zoom 4, a target of 0.25 (fit 0.25, scale 1) meets 1/4 and publishes no tiles;
        // scale 2 gives 0.5 and goes on.
        val targetScale = fitScale * scale
        // The preview bitmap is already detailed enough at this scale
        if (1f / zoom >= targetScale) {
            state.value = emptyList()
            return
        }

        var sampleSize = 1
        if (!(targetScale <= 0f)) {
            // Doubles while the doubled size times targetScale stays at or below 1: a target of
            // 0.3 ends at 2, since 4 × 0.3 exceeds 1, and targets above 0.5 keep 1.
            while ((sampleSize shl 1) * targetScale <= 1f) {
                sampleSize = sampleSize shl 1
            }
        }

        // Visible part of the content, in content coordinates
        val viewScale = tileLayout.scaleState.get()
        val pan = Offset(tileLayout.offset())
        val viewportSize = tileLayout.containerSize()
        val contentSize = tileLayout.contentSize()
        val contentFit = if (!viewportSize.isEmpty() && !contentSize.isEmpty()) {
            min(viewportSize.width / contentSize.width, viewportSize.height / contentSize.height)
        } else {
            0f
        }
        val visible = if (!(contentFit <= 0f) && !(viewScale <= 0f)) {
            val halfViewWidth = viewportSize.width / 2f
            val halfViewHeight = viewportSize.height / 2f
            val inverseScale = 1f / viewScale
            val halfContentWidth = contentSize.width / 2f
            val halfContentHeight = contentSize.height / 2f
            // Each viewport edge is shifted by pan, divided by viewScale and contentFit, measured
            // from the content centre and clamped to the content bounds.
            Box(
                max(halfContentWidth + (0f - halfViewWidth - pan.x) * inverseScale / contentFit, 0f),
                max(halfContentHeight + (0f - halfViewHeight - pan.y) * inverseScale / contentFit, 0f),
                min((viewportSize.width - halfViewWidth - pan.x) * inverseScale / contentFit + halfContentWidth, contentSize.width),
                min((viewportSize.height - halfViewHeight - pan.y) * inverseScale / contentFit + halfContentHeight, contentSize.height),
            )
        } else {
            Box(0f, 0f, 0f, 0f)
        }

        var coords: List<TileKey> = emptyList()
        if (!(visible.right - visible.left <= 0f) && !(visible.bottom - visible.top <= 0f)) {
            // Tiles cover 512 source pixels per unit of sample size
            val tileSize = (sampleSize shl 9).toFloat()
            val firstColumn = floor(visible.left / tileSize).toInt().coerceAtLeast(0)
            // Left 1500 and right 3000 with 1024 tiles span columns 1 to ceil(2.93) - 1 = 2; the
            // coercion keeps at least one column.
            val lastColumn = (ceil(visible.right / tileSize).toInt() - 1).coerceAtLeast(firstColumn)
            val firstRow = floor(visible.top / tileSize).toInt().coerceAtLeast(0)
            val lastRow = (ceil(visible.bottom / tileSize).toInt() - 1).coerceAtLeast(firstRow)
            val found = ArrayList<TileKey>()
            for (row in firstRow..lastRow) {
                for (column in firstColumn..lastColumn) {
                    val left = column * tileSize
                    val top = row * tileSize
                    // Edge tiles are clipped to imageSize; tiles lying wholly past it get no area
                    // and are dropped below.
                    val right = min((column + 1) * tileSize, imageSize.width)
                    val bottom = min((row + 1) * tileSize, imageSize.height)
                    val region = Box(left, top, right, bottom)
                    if (!(right - left <= 0f) && !(bottom - top <= 0f)) {
                        found.add(TileKey(sampleSize, column, row, region))
                    }
                }
            }
            coords = found
        }

        state.value = coords.map { tile ->
            Pair("${entry.id}.${entry.generation}.${tile.sampleSize}.${tile.column}.${tile.row}", tile)
        }

        // Keys already in tileCache are skipped, and a null decode skips the tile without caching
        // anything.
        for ((id, tile) in state.value) {
            if (tileCache.containsKey(id)) continue
            var bitmap = BitmapMemoryCache.memoryCache.get(id) as Bitmap?
            if (bitmap == null) {
                bitmap = withContext(Dispatchers.IO) { tileFetcher.decode(tile) } ?: continue
                BitmapMemoryCache.memoryCache.put(id, bitmap)
            }
            tileCache.put(id, BitmapPreview(bitmap))
        }
    }
}
