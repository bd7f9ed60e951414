/*
 * Loads the data store's value into result, then puts the callback's answer into state; if either
 * step throws CorruptionException, it writes result.element back with the true flag and stores
 * that write's numeric return in state instead. result and state are Ref holders the caller reads
 * after invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.readData
import kotlin.jvm.internal.Ref

class DataSyncCoroutine(
    private val result: Ref.ObjectRef<Any?>,
    private val options: DataStoreImpl<Any?>,
    private val state: Ref.IntRef,
    private val callback: suspend (Boolean) -> Int,
    private val callbackArgument: Boolean,
) {

    suspend operator fun invoke() {
        try {
            result.element = options.storageConnection.readData()
            state.element = callback(callbackArgument)
        } catch (e: CorruptionException) {
            // If storageConnection.readData threw before assigning, result.element still holds its earlier value here.
            state.element = (options.writeData(result.element, true) as Number).toInt()
        }
    }

}
