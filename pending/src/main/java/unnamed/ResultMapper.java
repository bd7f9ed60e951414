package unnamed;

/**
 * A single mapping function. Callers cast the result to the type they expect, for example
 * PendingIntent.
 */
public interface ResultMapper extends ValueFunction {
    Object map(Object input);
}
