package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal class ItemDistanceCoroutine(private val wasNearbyFlags: BooleanArray) {

	/**
	 * Follows one gesture until every pointer is up. Unless the first flag is set, the gesture's
	 * changes are consumed once it has several pointers or moves past half the touch slop.
	 */
	val block: suspend AwaitPointerEventScope.() -> Unit = {
		val down = awaitFirstDown(requireUnconsumed = false)
		var wasNearby = false
		do {
			val event = awaitPointerEvent(PointerEventPass.Main)
			// A set first flag spares only the current gesture, because the flag is cleared after
			// all pointers lift.
			if (!wasNearbyFlags[0]) {
				// Once wasNearby is set, it stays true, so every later event in this gesture is
				// consumed too.
				if (!wasNearby) {
					wasNearby = if (event.changes.size <= 1) {
						event.changes.any { (it.position - down.position).getDistance() > viewConfiguration.touchSlop / 2.0F }
					} else {
						true
					}
				}
				if (wasNearby) {
					event.changes.forEach { it.consume() }
				}
			}
		} while (event.changes.any { it.pressed })
		wasNearbyFlags[0] = false
	}
}
