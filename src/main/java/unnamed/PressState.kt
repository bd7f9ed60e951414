package unnamed

import androidx.compose.foundation.interaction.PressInteraction

/**
 * The press of one tap: set by [PressStartTask] when the press is emitted, ended by
 * [PressEndTask].
 */
class PressState {
    @JvmField var press: PressInteraction.Press? = null
}
