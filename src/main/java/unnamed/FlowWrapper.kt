package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow standing for one source flow, by kind. Kind 0 (ImageGeometryUtils.createStateWrapper) is
 * a read-only view: it emits every value of the source as it comes, so holders of the wrapper
 * cannot reach the source itself.
 */
class FlowWrapper(@JvmField val kind: Byte) : Flow<Any?> {
    @JvmField
    var source: Flow<Any?>? = null

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind.toInt()) {
            0 -> source!!.collect(collector)
            else -> throw IllegalStateException("FlowWrapper kind $kind")
        }
    }
}
