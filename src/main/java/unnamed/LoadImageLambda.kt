package unnamed

import android.content.Context
import android.graphics.ImageDecoder
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.asImageBitmap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * produceState producers chosen by kind. Kind 9 (ComposeHelpers.MediaLocationDialog): the image
 * the editor shows, decoded off the main thread in its EXIF orientation, as a software bitmap
 * whose longer side is at most 2048 pixels; it stays null when the image cannot be decoded.
 */
class LoadImageLambda(
    private val context: Context,
    private val item: MediaItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Any?>) {
        check(kind.toInt() == 9) { "LoadImageLambda kind $kind" }
        scope.value = withContext(Dispatchers.IO) {
            try {
                val source = ImageDecoder.createSource(context.contentResolver, item.contentUri())
                ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
                    decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                    val width = info.size.width
                    val height = info.size.height
                    val longest = maxOf(width, height)
                    if (longest > MAX_SIDE) {
                        val scale = MAX_SIDE.toDouble() / longest
                        decoder.setTargetSize(maxOf(1, (width * scale).toInt()), maxOf(1, (height * scale).toInt()))
                    }
                }.asImageBitmap()
            } catch (e: java.io.IOException) {
                null
            } catch (e: SecurityException) {
                null
            }
        }
    }

    private companion object {
        const val MAX_SIDE = 2048
    }
}
