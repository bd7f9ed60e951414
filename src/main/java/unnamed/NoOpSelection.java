/*
 * A Selection that reports a fixed size and ignores every narrowing request. Each narrow method
 * returns this same instance, so chains of narrowing calls leave it unchanged.
 */
package unnamed;

import java.util.Comparator;

public final class NoOpSelection extends Selection {
    public final int size;

    public NoOpSelection(int i) {
        this.size = i;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Selection narrowInt(int value, int minInclusive) {
        return this;
    }

    @Override
    public final Selection narrowLong(long value, long minInclusive) {
        return this;
    }

    /**
     * Arguments are never read, so null values or a null comparator are accepted.
     */
    @Override
    public final Selection narrowObject(Object value, Object minInclusive, Comparator comparator) {
        return this;
    }

    @Override
    public final Selection narrowBoolean(boolean value, boolean minInclusive) {
        return this;
    }

    @Override
    public final Selection narrowFlag(boolean value, boolean minInclusive) {
        return this;
    }
}
