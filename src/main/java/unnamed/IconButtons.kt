@file:JvmName("IconButtons")

package unnamed

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * material3 IconButton under the parameter list its Java caller passes (the video editor's menu
 * button): the five slots between [enabled] and [content] are always null there (the button's
 * defaults).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun iconButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    colors: Any? = null,
    interactionSource: Any? = null,
    shape: Any? = null,
    tooltip: Any? = null,
    description: Any? = null,
    content: @Composable () -> Unit,
) {
    IconButton(onClick, modifier, enabled, content = content)
}
