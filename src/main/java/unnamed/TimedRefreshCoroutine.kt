/*
 * Handles a press: it launches a start task, awaits the release, then launches an end task with
 * the outcome.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TimedRefreshCoroutine(
	private val coroutineScope: CoroutineScope,
	private val source: PressState,
	private val target: MutableInteractionSource
) : suspend (PressGestureScope, Offset) -> Unit {

	override suspend fun invoke(pressScope: PressGestureScope, offset: Offset) {
		coroutineScope.launch(block = PressStartTask(source, offset, target, 2))
		// tryAwaitRelease returns false when the gesture is cancelled, and that value is handed to
		// the end task.
		val released = pressScope.tryAwaitRelease()
		coroutineScope.launch(block = PressEndTask(source, released, target))
	}
}
