package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Key;

/**
 * Holds a function and the next Key and declares no methods of its own.
 */
public final class FunctionChain implements Key {
    public ResultMapper function;
    public Key next;
}
