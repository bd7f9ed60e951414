/*
 * Declares a chainable value: combine joins two chains, fold runs a two-argument function from an
 * initial value, and measure and chain each take a coroutine context key.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext.Key;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public interface ModifierChain {

    ModifierChain combine(ModifierChain other);

    Object fold(Function2 operation, Object initial);

    Element measure(Key transform);

    ModifierChain chain(Key transform);
}
