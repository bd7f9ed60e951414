package unnamed;

/**
 * Single-method callback that takes a collector and a continuation and returns an Object.
 */
public interface SuspendAction {
    Object run(final Collector collector, final yg0 continuation);
}
