/*
 * Builds the selection-handle semantics: on each run it reads the handle position from state and
 * records the handle's side, anchor and visibility. The three fields are set before the block
 * runs, and state must be non-null then.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block of ComposeHelpers.DirectionalBox (its selection-handle copy): records which
 * handle this is, where it stands, which way it points and whether it is shown.
 */
class DirectionalLambda : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Read on every invoke, so the semantics follow the handle's latest position.
     */
    @JvmField var state: OffsetProvider? = null
    @JvmField var isStart: Boolean = false
    @JvmField var pointsLeft: Boolean = false

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Read once so the recorded position and its visibility always agree.
        val position = state!!.provide()
        // An unspecified position, such as a handle outside the text, is recorded as not visible.
        receiver[SelectionHandleInfoKey] = SelectionHandleInfo(
            handle = if (isStart) Handle.SelectionStart else Handle.SelectionEnd,
            position = position,
            anchor = if (pointsLeft) SelectionHandleAnchor.Left else SelectionHandleAnchor.Right,
            visible = position.isSpecified,
        )
    }
}
