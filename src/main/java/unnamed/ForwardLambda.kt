package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector chosen by [kind]; kind 6 (SuspendDispatchLambda kind 26) hands each value on to
 * the [captured] collector.
 */
class ForwardLambda(@JvmField val kind: Int) : FlowCollector<Any?> {
    @JvmField var captured: FlowCollector<Any?>? = null

    override suspend fun emit(value: Any?) {
        captured!!.emit(value)
    }
}
