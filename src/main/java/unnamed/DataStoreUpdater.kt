/*
 * Reads a DataStoreImpl snapshot, runs TransformLambda (built from block and that snapshot) in
 * context, and writes the result back only when it differs from the snapshot value; it returns the
 * result either way.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.datastore.core.Data
import androidx.datastore.core.DataStoreImpl
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class DataStoreUpdater(
    val dataStore: DataStoreImpl<Any?>,
    val context: CoroutineContext,
    val block: suspend (Any?) -> Any?
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val snapshot = dataStore.readSnapshot(true, StoreReadLambda(dataStore, null, 3.toByte())) as Data<Any?>
        val version: VersionToken? = null
        val value = withContext(
            context,
            TransformLambda(dataStore, version, block, snapshot, null)
        )
        val current = snapshot.value
        // If the hash differs from the one recorded at read (a null value counts as 0), the value
        // was changed in place, so the method throws instead of writing.
        if ((current?.hashCode() ?: 0) == snapshot.hashCode) {
            if (snapshot.value != value) {
                dataStore.writeData(value, true)
            }
            return value
        }
        throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
    }
}
