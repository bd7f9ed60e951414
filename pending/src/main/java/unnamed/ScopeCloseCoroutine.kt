package unnamed

/**
 * Creates a completion handler that runs [action], however the collection ended.
 */
internal fun runOnCompletion(action: SuspendAction): suspend (ValueCollector, Throwable?) -> Unit = { _, _ ->
    action.run()
}

/**
 * Runs the work of a scope, failing if the scope has already been closed.
 */
internal val runInOpenScope: suspend (ClosableScope, Boolean) -> Any? = { scope, _ ->
    check(!scope.closed.get()) { "This scope has already been closed." }
    runWithin(scope.context) { scope.execute() }
}
