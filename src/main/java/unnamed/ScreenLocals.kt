package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment

/** The screens' navigator (a ResultMapper taking where to go) and the viewer's options row. */
object ScreenLocals {
    @JvmField
    val localNavigator = staticCompositionLocalOf<ResultMapper?> { null }

    /**
     * The viewer's options (GalleryScreenLambda kind 18): a switch for enabled (onToggle flips
     * it), the scale modes with the current one marked, and a slider over the page.
     */
    @JvmStatic
    @Composable
    fun viewerOptions(
        enabled: Boolean,
        onToggle: () -> Unit,
        scaleMode: ScaleMode,
        onScaleChange: ResultMapper,
        page: Int,
        onPageChange: ResultMapper,
    ) {
        Column {
            Switch(checked = enabled, onCheckedChange = { onToggle() })
            Row(verticalAlignment = Alignment.CenterVertically) {
                for (mode in ScaleMode.entries) {
                    TextButton(onClick = { onScaleChange.map(mode) }, enabled = mode != scaleMode) { Text(mode.name) }
                }
            }
            Slider(value = page.toFloat(), onValueChange = { onPageChange.map(it.toInt()) })
        }
    }
}
