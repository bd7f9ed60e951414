package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Holds a function and the next CoroutineContext.Key and declares no methods of its own.
 */
public final class FunctionChain implements CoroutineContext.Key {
    public ResultMapper function;
    public CoroutineContext.Key next;
}
