package unnamed;

import java.util.Comparator;

/**
 * A chain of comparisons narrowed one pair at a time (the shape of Guava's ComparisonChain):
 * each narrow method returns the chain to go on with, and getSize() is the outcome.
 * Not foundation's text Selection: files in this package that mean that one import it.
 */
public abstract class Selection {

    public abstract int getSize();

    public abstract Selection narrowInt(int value, int minInclusive);

    public abstract Selection narrowLong(long value, long minInclusive);

    public abstract Selection narrowObject(Object value, Object minInclusive, Comparator comparator);

    public abstract Selection narrowBoolean(boolean value, boolean minInclusive);

    public abstract Selection narrowFlag(boolean value, boolean minInclusive);
}
