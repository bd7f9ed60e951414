@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusOwner

/**
 * The focus owner's moveFocus(direction, wrapAround) as the callers write it (the direction as
 * FocusDirection's int). Compose 1.9's moveFocus takes only the direction and wraps around at the
 * ends of a one-dimensional (Next/Previous) search by itself, so wrapAround has nothing left to
 * choose.
 */
internal fun FocusOwner.moveFocus(direction: Int, wrapAround: Boolean): Boolean =
    moveFocus(FocusDirection(direction))
