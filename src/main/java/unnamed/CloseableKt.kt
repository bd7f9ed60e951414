@file:JvmName("CloseableKt")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * What stands in for a video that is not playing yet: a black box filling its place (ScreenLambda
 * kind 0 restarts it). Nothing tells more of [placeholder], [flag] or [callback]; they are kept for
 * the call shape.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun videoPlaceholder(placeholder: VideoPlaceholder, flag: Boolean, callback: ResultMapper) {
    Box(Modifier.fillMaxSize().background(Color.Black))
}
