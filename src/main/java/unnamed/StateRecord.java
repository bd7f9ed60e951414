package unnamed;

/**
 * A derived value that DependencyTracker follows: its change set holds the version it was last
 * computed with and the states it read then.
 */
public interface StateRecord {
    /** Whether version, stored when the value was read, still matches the current one. */
    boolean isCurrent(Object version);

    ChangeSet getChanges();
}
