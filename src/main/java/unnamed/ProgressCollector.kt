package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The onCompletion action of a predictive back progress flow (SuspendDispatchLambda kind 13):
 * kind 0 marks [collected] once the flow completed, i.e. the back action collected it.
 */
class ProgressCollector(
    private val collected: Ref.BooleanRef,
    completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
        collected.element = true
    }
}
