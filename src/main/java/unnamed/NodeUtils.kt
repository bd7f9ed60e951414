@file:JvmName("NodeUtils")

package unnamed

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.selectableGroup

/** Sets the live region of the node: mode 0 is Polite, 1 Assertive (LiveRegionMode's values). */
fun applyMode(block: SemanticsPropertyReceiver, mode: Int) {
    block.liveRegion = if (mode == 1) LiveRegionMode.Assertive else LiveRegionMode.Polite
}

/** Sets the default live region mode, Polite (mode 0). */
fun applyDefault(block: SemanticsPropertyReceiver) {
    applyMode(block, 0)
}

/** Marks the node as a group of selectable items (ValueMapper kinds 9 and 16). */
fun configure(block: SemanticsPropertyReceiver) {
    block.selectableGroup()
}
