package unnamed;

/**
 * Implements NestedScrollHandler without overriding anything, so only its default members apply.
 */
public final class NoOpFactory implements NestedScrollHandler {}
