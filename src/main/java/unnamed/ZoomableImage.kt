package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toIntSize
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * The viewer's photo page: the preview fitted in the page, zoomed and panned by the page's
 * TileLayout, which ZoomGestureLoop drives (pinch, pan while zoomed, double-tap zoom; a single tap
 * calls [onTap]). Once the zoom asks for more detail than the preview has, TileLoader decodes the
 * visible tiles through the item's region decoder (OverscrollBlock 2) and they are drawn over the
 * preview, under the same zoom.
 */
@Composable
fun zoomableImage(item: MediaItem, onTap: () -> Unit, modifier: Modifier = Modifier) {
    val resolver = LocalContext.current.contentResolver
    val preview = thumbnailState(item, 2048)
    val handle = produceState<Any?>(null, item.id, item.generation) {
        OverscrollBlock(resolver, item, 2.toByte())(this)
    }
    val decoder = handle.value as RegionDecoderHandle?
    DisposableEffect(decoder) { onDispose { decoder?.close() } }
    val container = remember { mutableStateOf(Size.Zero) }
    // The upright image once its decoder is open; until then the preview, which has its shape.
    val content = remember {
        derivedStateOf {
            val opened = handle.value as RegionDecoderHandle?
            val image = preview.value
            if (opened != null) {
                opened.orientation.rotateSize(opened.size).let { Size(it.width, it.height) }
            } else if (image != null) {
                Size(image.width.toFloat(), image.height.toFloat())
            } else {
                Size.Zero
            }
        }
    }
    val tap by rememberUpdatedState(onTap)
    val layout = remember(item.id) { TileLayout(container, content, EdgeSignal()) { tap() } }
    val tiles = remember(item.id) { mutableStateOf(emptyList<Pair<String, TileKey>>()) }
    val tileCache = remember(item.id) { mutableStateMapOf<String, BitmapPreview>() }
    val image = preview.value
    if (decoder != null && image != null) {
        LaunchedEffect(decoder, image) {
            val fullSize = decoder.orientation.rotateSize(decoder.size)
            val loader = TileLoader(fullSize, item, tiles, TileSource(image, fullSize), tileCache, decoder, layout)
            snapshotFlow { Triple(layout.scaleState.get(), layout.offset(), container.value.toIntSize()) }
                .collectLatest { loader.load(it) }
        }
    }
    Box(
        modifier
            .onSizeChanged { container.value = it.toSize() }
            .zoomedBy(layout, Unit),
    ) {
        if (image != null) Image(image, null, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        Canvas(Modifier.fillMaxSize()) {
            // Tiles are placed in image pixels over the fitted, centred content.
            val source = content.value
            val fit = OffsetMath.fitScale(size, source)
            translate((size.width - source.width * fit) / 2f, (size.height - source.height * fit) / 2f) {
                scale(fit, fit, Offset.Zero) {
                    for ((id, tile) in tiles.value) {
                        val bitmap = tileCache[id]?.imageLazy?.value ?: continue
                        val region = tile.region
                        drawImage(
                            bitmap,
                            dstOffset = IntOffset(region.left.roundToInt(), region.top.roundToInt()),
                            dstSize = IntSize((region.right - region.left).roundToInt(), (region.bottom - region.top).roundToInt()),
                        )
                    }
                }
            }
        }
    }
}

/**
 * [layout]'s zoom gestures (OverscrollBlock 23), restarted when [key] changes, and its zoom and pan
 * applied to what this modifier holds.
 */
fun Modifier.zoomedBy(layout: TileLayout, key: Any?): Modifier =
    pointerInput(key, layout) { coroutineScope { OverscrollBlock(this@pointerInput, layout, 23.toByte())(this) } }
        .graphicsLayer {
            scaleX = layout.scaleState.get()
            scaleY = scaleX
            val offset = Offset(layout.offset())
            translationX = offset.x
            translationY = offset.y
        }
