@file:JvmName("PageIndicators")

package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** material3 Slider over the slider state; letting go of it runs onValueChangeFinished. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun slider(state: SliderState, enabled: Boolean, onValueChangeFinished: () -> Unit, modifier: Modifier) {
    state.onValueChangeFinished = onValueChangeFinished
    Slider(state = state, modifier = modifier, enabled = enabled)
}
