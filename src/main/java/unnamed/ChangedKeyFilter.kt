/*
 * Turns a stream of int arrays into sets of changed key names by comparing each array with the one
 * held in storage.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ChangedKeyFilter : FlowCollector<IntArray> {

	lateinit var storage: Ref.ObjectRef<IntArray?>
	var isEnabled: Boolean = false
	lateinit var delegate: FlowCollector<Set<String>>
	lateinit var keys: Array<String>
	lateinit var indices: IntArray

	override suspend fun emit(value: IntArray) {
		filterChangedKeys(value)
	}

	/** Forwards the keys whose entries differ from the previously seen array, then remembers this one. */
	suspend fun filterChangedKeys(value: IntArray) {
		// With no earlier array, all keys are sent, and only when isEnabled is set.
		if (storage.element == null) {
			if (isEnabled) {
				delegate.emit(keys.toSet())
			}
		} else {
			val changedKeys = ArrayList<String>()
			for (i in keys.indices) {
				val element = checkNotNull(storage.element)
				val index = indices[i]

				if (element[index] != value[index]) {
					changedKeys.add(keys[i])
				}
			}

			if (changedKeys.isNotEmpty()) {
				delegate.emit(changedKeys.toSet())
			}
		}

		// Stored even when nothing was emitted, so the next array is compared with this one.
		storage.element = value
	}
}
