/*
 * Runs each update under the mutex: the transform gets the current value, and a result that is not
 * equal to it is written through the DataStoreImpl and kept in the shared ref.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.core.DataStoreImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/***
 * Applies updates to the data while initialization is still running.
 */
internal class DataStoreUpdater2 {

	lateinit var mutex: Mutex
	lateinit var storage: Ref.BooleanRef
	lateinit var dataStore: Ref.ObjectRef<Any?>
	lateinit var scope: DataStoreImpl<Any?>

	suspend fun update(changes: suspend (Any?) -> Any?): Any? {
		return mutex.withLock {
			// Once the shared flag is set, every update is rejected.
			if (storage.element) {
				throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
			}
			val newData = changes(dataStore.element)
			if (newData != dataStore.element) {
				scope.writeData(newData, false)
				dataStore.element = newData
			}
			dataStore.element
		}
	}
}
