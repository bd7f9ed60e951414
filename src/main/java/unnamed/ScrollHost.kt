@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.text.input.internal.TextLayoutState

/**
 * A text field node as snapAndAnimate (FloatSnapCoroutine) scrolls it to its cursor: its scroll
 * state and the layout state whose bring-into-view requester reveals the cursor (the library's
 * TextFieldCoreModifierNode keeps both private).
 */
internal interface ScrollHost {
    val scrollState: ScrollState
    val viewNode: TextLayoutState
}
