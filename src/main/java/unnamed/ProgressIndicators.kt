@file:JvmName("ProgressIndicators")

package unnamed

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private val determinate: @Composable (() -> Float, Modifier) -> Unit = { progress, modifier ->
    LinearProgressIndicator(progress = progress, modifier = modifier)
}

private val indeterminateBar: @Composable (Modifier) -> Unit = { modifier -> LinearProgressIndicator(modifier = modifier) }

/**
 * material3 LinearProgressIndicator at the fraction progress gives, under the argument list its
 * Java callers pass (composer and changed bits last); they pass no colours, cap, gap or stop sizes,
 * so the indicator's own are used.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun linear(
    progress: () -> Float,
    modifier: Modifier,
    color: Long,
    trackColor: Long,
    strokeCap: Any?,
    drawStopIndicator: Any?,
    gapSize: Float,
    stopSize: Float,
    animationSpec: Any?,
    trackHeight: Float,
    stopPadding: Float,
    composer: Composer,
    changed: Int,
) {
    (determinate as Function4<() -> Float, Modifier, Composer, Int, Unit>).invoke(progress, modifier, composer, 0)
}

/** material3's indeterminate LinearProgressIndicator, under the argument list its Java callers pass. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun indeterminate(
    modifier: Modifier,
    color: Long,
    trackColor: Long,
    strokeCap: Any?,
    animationSpec: Any?,
    gapSize: Float,
    stopSize: Float,
    trackHeight: Float,
    stopPadding: Float,
    composer: Composer,
    changed: Int,
) {
    (indeterminateBar as Function3<Modifier, Composer, Int, Unit>).invoke(modifier, composer, 0)
}
