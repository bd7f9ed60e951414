@file:JvmName("ListItemViews")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

private val item: @Composable (
    () -> Unit, ColorPalette, Modifier, Any?, Any?, Any, Any?, ListItemColors?, Any?,
) -> Unit = { onClick, palette, modifier, leading, overline, headline, trailing, colors, supporting ->
    ListItem(
        headlineContent = slot(headline)!!,
        modifier = modifier.clip(palette.surface).clickable(onClick = onClick),
        overlineContent = slot(overline),
        supportingContent = slot(supporting),
        leadingContent = slot(leading),
        trailingContent = slot(trailing),
        colors = colors ?: ListItemDefaults.colors(),
    )
}

/**
 * material3 ListItem in a settings list under the argument list its Java callers pass (composer,
 * changed bits and default mask last): clipped to the palette's surface shape, tapping it runs
 * onClick. The slots are the composable lambdas Java builds (rememberComposableLambda); null slots
 * are left out, a null modifier or colours take the defaults. The selected flag and the two
 * elevations are not drawn.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun listItem(
    onClick: () -> Unit,
    palette: ColorPalette,
    modifier: Modifier?,
    selected: Boolean,
    leadingContent: Any?,
    overlineContent: Any?,
    headlineContent: Any,
    trailingContent: Any?,
    colors: ListItemColors?,
    tonalElevation: Any?,
    shadowElevation: Any?,
    supportingContent: Any?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    (item as Function11<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Unit>).invoke(
        onClick, palette, modifier ?: Modifier, leadingContent, overlineContent, headlineContent, trailingContent,
        colors, supportingContent, composer, 0,
    )
}

@Suppress("UNCHECKED_CAST")
private fun slot(content: Any?): (@Composable () -> Unit)? = content as (@Composable () -> Unit)?

/**
 * A list item as DateTimeHeaderContent kind 0 redraws it: the modifier's area, tapping it runs
 * onClick unless it is a placeholder. The action is not drawn.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun listItem(onClick: Function0<*>, placeholder: Boolean, modifier: Modifier, action: ItemAction?) {
    androidx.compose.foundation.layout.Box(modifier.clickable(enabled = !placeholder) { onClick.invoke() })
}
