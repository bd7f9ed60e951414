package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource

/**
 * A clickable element: the press interactions of ActionDispatchCoroutine go into its
 * [interactionSource], when it has one.
 */
interface ClickableNode {
    val interactionSource: MutableInteractionSource?
}
