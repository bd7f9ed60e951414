package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/**
 * Sends each value of one flow of a combined group into the shared [channel] tagged with the
 * flow's [index], then yields so the other flows get their turn (ParallelTask).
 */
class IndexedForwarder(
    private val channel: SendChannel<*>,
    private val index: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (channel as SendChannel<IndexedValue<Any?>>).send(IndexedValue(index, value))
        yield()
    }
}
