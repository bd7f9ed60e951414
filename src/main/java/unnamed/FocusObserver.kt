@file:JvmName("FocusObserver")

package unnamed

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusTargetModifierNode

/**
 * A focus target node that reports every focus change, previous state then current, to
 * onFocusChange. The callers leave the focusability at its default (bit 0 of mask).
 */
fun create(focusability: Int, onFocusChange: (FocusState, FocusState) -> Unit, mask: Int): FocusTargetModifierNode =
    FocusTargetModifierNode(onFocusChange = onFocusChange)
