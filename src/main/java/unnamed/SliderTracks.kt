@file:JvmName("SliderTracks")

package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * material3 SliderDefaults.Track for Java callers (its JVM name is Dp-mangled), drawn with no stop
 * indicator (the track slot of ScreenContentLambda passes null for it); the rest are the defaults.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun track(state: SliderState, modifier: Modifier) {
    SliderDefaults.Track(state, modifier, drawStopIndicator = null)
}
