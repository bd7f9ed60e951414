/*
 * Produces a sharing command flow that suspends until the first subscriber arrives, then emits
 * START once and ends without emitting anything else; the kind and completion arguments are not
 * read.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/** Kind 0: the command flow of SharingStarted.Lazily: START once the first subscriber arrives. */
class LoaderFlowLambda(
    private val subscriptionCount: StateFlow<Int>,
    completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (FlowCollector<SharingCommand>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SharingCommand>) {
        // Returns at once if a subscriber is already counted; otherwise suspends until the count
        // first rises above zero.
        subscriptionCount.first { it > 0 }
        collector.emit(SharingCommand.START)
    }
}
