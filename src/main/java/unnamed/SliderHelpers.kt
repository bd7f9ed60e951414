/*
 * Adapts material3's Slider for callers that pass the value callbacks separately from the state.
 * slider writes them into the SliderState before composing Slider, then replaces each null style
 * argument with a library default. The default thumb uses the resolved interaction source and
 * colors, so its press feedback follows the slider's own interactions.
 */
@file:JvmName("SliderHelpers")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * material3 Slider over a SliderState, with the value callbacks passed alongside the state (the
 * form ComposeHelpers calls). Null colors, interaction source, thumb or track take the library's.
 */
@Composable
fun slider(
    state: SliderState,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onValueChangeFinished: (() -> Unit)? = null,
    colors: SliderColors? = null,
    interactionSource: MutableInteractionSource? = null,
    thumb: (@Composable (SliderState) -> Unit)? = null,
    track: (@Composable (SliderState) -> Unit)? = null,
) {
    // The callbacks are written on every recomposition, so the newest lambdas replace the ones
    // stored earlier.
    state.onValueChange = onValueChange
    state.onValueChangeFinished = onValueChangeFinished
    val sliderColors = colors ?: SliderDefaults.colors()
    // Remembered so that, when none is passed, the same source object survives recompositions and
    // the default thumb and Slider share it.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    Slider(
        state = state,
        modifier = modifier,
        enabled = enabled,
        colors = sliderColors,
        interactionSource = source,
        thumb = thumb ?: { SliderDefaults.Thumb(interactionSource = source, colors = sliderColors, enabled = enabled) },
        track = track ?: { SliderDefaults.Track(sliderState = it, colors = sliderColors, enabled = enabled) },
    )
}
