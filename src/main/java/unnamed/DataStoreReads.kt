@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.datastore.core.Data
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.readData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The project's copy of DataStoreImpl.readDataOrHandleCorruption (private there): the stored data
 * with its hash and the coordinator's version. With the write file lock held the data is read at
 * once; otherwise block reads it under the coordinator's tryLock. The store's corruption handler
 * is private to it, so a CorruptionException reaches the caller (as the default handler does).
 */
suspend fun DataStoreImpl<Any?>.readSnapshot(hasWriteFileLock: Boolean, block: suspend (Boolean) -> Any?): Any? {
    val connection = storageConnection
    if (hasWriteFileLock) {
        val data = connection.readData()
        return Data(data, data.hashCode(), connection.coordinator.getVersion())
    }
    return connection.coordinator.tryLock { locked -> block(locked) }
}

/**
 * Reads of a DataStoreImpl chosen by kind. Kind 3: the tryLock block of readSnapshot, the stored
 * data with its hash and the coordinator's version (the continuation slot stays null).
 */
class StoreReadLambda(
    val dataStore: DataStoreImpl<Any?>,
    val continuation: Continuation<Any?>?,
    val kind: Byte
) : suspend (Boolean) -> Any? {

    override suspend fun invoke(locked: Boolean): Any? {
        when (kind.toInt()) {
            3 -> {
                val connection = dataStore.storageConnection
                val data = connection.readData()
                return Data(data, data.hashCode(), connection.coordinator.getVersion())
            }
        }
        throw IllegalStateException("no read of kind $kind")
    }
}

/** The version a DataStoreUpdater transform starts from (none is passed). */
interface VersionToken

/**
 * The transform of a DataStoreUpdater, run in its context: block applied to the snapshot's value.
 */
class TransformLambda(
    val dataStore: DataStoreImpl<Any?>,
    val version: VersionToken?,
    val block: suspend (Any?) -> Any?,
    val snapshot: Data<Any?>,
    val continuation: Continuation<Any?>?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = block(snapshot.value)
}
