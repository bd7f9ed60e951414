@file:JvmName("Panels")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A panel: [content] in a Box with [modifier] (ScreenLambda kind 3 restarts it). */
@Composable
fun panel(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier) { content() }
}
