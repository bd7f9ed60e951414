@file:JvmName("ThemeRenderer")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * A row with [leadingIcon] and [trailingIcon] that runs [onClick] when tapped while [enabled]
 * (ContentWrapper restarts it); the icons are mappers read as content that takes the composer,
 * as AnimationSpecsKt.render. Judgement: the first commit only calls it; [themeColors],
 * [typography], [shapes], [darkTheme] and [gradients] have no reader that tells what they hold.
 */
@Composable
fun render(
    themeColors: AnimationScope,
    typography: DoubleSize,
    shapes: ShapeSet,
    darkTheme: Boolean,
    gradients: GradientSet,
    onClick: () -> Any?,
    leadingIcon: ResultMapper,
    trailingIcon: ResultMapper,
    enabled: Boolean,
) {
    Row(Modifier.clickable(enabled) { onClick() }) {
        leadingIcon.map(currentComposer)
        trailingIcon.map(currentComposer)
    }
}
