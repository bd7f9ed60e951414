/*
 * Single-method contract taking a FlowCollector and Continuation, returning an untyped result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface SuspendAction {
    Object run(final FlowCollector collector, final Continuation continuation);
}
