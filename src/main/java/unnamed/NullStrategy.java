/*
 * Empty Item implementation with no state or behavior of its own.
 */
package unnamed;

public final class NullStrategy implements Item {}
