@file:JvmName("ImageBrush")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale

/** foundation Image of a bitmap in the lowered form the Java callers use. */
@Composable
fun image(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) {
    Image(bitmap = bitmap, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
}
