package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits each result of an observed table read mapped by kind. Kind 6 (ServiceFactory 5, over the
 * source rows) gives folder key -> stored visibility for the rows the user chose, the map
 * FrameItemFilter and MergeBlock read.
 */
class MappedQueryFlow(@JvmField val kind: Byte) : Flow<Any?> {
    @JvmField
    var upstream: Flow<*>? = null

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream!!.collect { value ->
            val map = LinkedHashMap<String, String>()
            for (row in value as List<SourceRow>) {
                if (row.chosenByUser) map[row.key] = row.state
            }
            collector.emit(map)
        }
    }
}
