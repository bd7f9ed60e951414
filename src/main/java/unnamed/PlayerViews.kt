@file:JvmName("PlayerViews")

package unnamed

import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player

/** The picture of [player], drawn into a TextureView that is unbound again when it leaves. */
@Composable
fun playerSurface(player: Player, modifier: Modifier) {
    AndroidView(
        factory = { TextureView(it) },
        modifier = modifier,
        onRelease = { player.clearVideoTextureView(it) },
        update = { player.setVideoTextureView(it) },
    )
}
