package unnamed

import android.view.View

/**
 * A popup's view that follows its anchor (the project's copy of compose-ui's internal
 * PopupLayout): [locationBuffer] keeps the anchor's last screen position, and [updatePosition]
 * moves the popup when it changed (SuspendDispatchLambda kind 6 polls it every frame).
 */
class PopupLayout(
    @JvmField val anchorView: View,
    private val onPositionChange: () -> Unit,
) : View(anchorView.context) {
    @JvmField val locationBuffer = IntArray(2)

    fun updatePosition() {
        onPositionChange()
    }
}
