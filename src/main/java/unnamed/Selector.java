package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Filter of the search suggestions (SuspendStep 11): a token is kept when the search filter counts
 * at least one item for its key. keyFn gives the key of a token, clock is the filter's count
 * function (SearchFilter.countOf, as DateParser.clock holds it).
 */
public final class Selector implements Function1 {
    public Function1 keyFn;
    public Function1 clock;

    @Override
    public Object invoke(Object token) {
        return ((Number) clock.invoke(keyFn.invoke(token))).intValue() > 0;
    }
}
