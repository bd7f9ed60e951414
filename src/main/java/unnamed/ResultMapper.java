package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A single mapping function. Callers cast the result to the type they expect, for example
 * PendingIntent.
 */
public interface ResultMapper extends Function1 {
    Object map(Object input);

    @Override
    default Object invoke(Object input) {
        return map(input);
    }
}
