/*
 * Emits one interaction for the stored press into the clickable node's interaction source, chosen
 * by kind: 0 and 1 emit a Release, 2 emits the Press itself, and any other value emits a Cancel.
 * Nothing is emitted when the node has no interaction source.
 */
package unnamed

import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope

internal class ActionDispatchCoroutine(
	private val action: ClickableNode,
	private val owner: PressInteraction.Press,
	private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		when (kind.toInt()) {
			0 -> {
				val interactionSource = action.interactionSource
				if (interactionSource != null) {
					interactionSource.emit(PressInteraction.Release(owner))
				}
			}
			1 -> {
				val interactionSource = action.interactionSource
				if (interactionSource != null) {
					interactionSource.emit(PressInteraction.Release(owner))
				}
			}
			2 -> {
				val interactionSource = action.interactionSource
				if (interactionSource != null) {
					interactionSource.emit(owner)
				}
			}
			else -> {
				val interactionSource = action.interactionSource
				if (interactionSource != null) {
					interactionSource.emit(PressInteraction.Cancel(owner))
				}
			}
		}
	}
}
