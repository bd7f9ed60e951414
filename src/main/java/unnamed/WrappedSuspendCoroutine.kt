package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wraps [block] in a lambda that passes on the scope it receives.
 */
internal fun <R> forwardScope(block: suspend (BlockScope) -> R): suspend (BlockScope) -> R = { scope ->
    block(scope)
}

/**
 * Creates a lambda that runs [block] through the runner it receives.
 */
internal fun <R> runThrough(block: suspend (BlockScope) -> R): suspend (BlockRunner) -> Any? = { runner ->
    (runner as DefaultBlockRunner).run(forwardScope(block))
}

/**
 * Creates a lambda that runs [block] and marks the value it returns as handled.
 */
internal fun markHandled(block: suspend (TrackedValue) -> TrackedValue): suspend (TrackedValue) -> TrackedValue =
    { value ->
        val result = block(value)
        (result.state.handled as AtomicBoolean).set(true)
        result
    }
