package unnamed

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

/**
 * The project's copy of foundation's tri-state toggleable node (foundation's ClickableNode can't be
 * extended: its constructor is private). It reports the toggle [state] (set by NodeElement),
 * role, click action and enabled flag in its semantics; it draws no indication and handles no
 * pointer input itself.
 */
class InteractionNode(
    interactionSource: MutableInteractionSource?,
    indicationNodeFactory: IndicationNodeFactory?,
    useLocalIndication: Boolean,
    private var enabled: Boolean,
    private var onClickLabel: String?,
    role: Any?,
    private var onClick: (() -> Unit)?,
) : Modifier.Node(), SemanticsModifierNode {
    // Typed Any? so that Java can call the constructor (a Role parameter hides it); always a Role.
    private var role = role as Role?

    @JvmField var state: ToggleableState? = null

    @JvmName("update")
    fun update(
        interactionSource: MutableInteractionSource?,
        indicationNodeFactory: IndicationNodeFactory?,
        useLocalIndication: Boolean,
        enabled: Boolean,
        onClickLabel: String?,
        role: Role?,
        onClick: (() -> Unit)?,
    ) {
        this.enabled = enabled
        this.onClickLabel = onClickLabel
        this.role = role
        this.onClick = onClick
    }

    override fun SemanticsPropertyReceiver.applySemantics() {
        state?.let { toggleableState = it }
        this@InteractionNode.role?.let { this.role = it }
        onClick?.let { action -> onClick(label = onClickLabel) { action(); true } }
        if (!enabled) disabled()
    }
}
