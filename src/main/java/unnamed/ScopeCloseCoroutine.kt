package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Creates a completion handler that runs [action], however the collection ended.
 */
internal fun runOnCompletion(action: SuspendAction): suspend (FlowCollector<Any?>, Throwable?) -> Unit = { collector, _ ->
    action.run(collector)
}

/**
 * Runs the work of a scope, failing if the scope has already been closed.
 */
internal val runInOpenScope: suspend (ClosableScope, Boolean) -> Any? = { scope, _ ->
    check(!scope.closed.get()) { "This scope has already been closed." }
    withContext(scope.context) { scope.execute() }
}
