/*
 * A mutable key of two longs and a float, with value equality and a hash over the same three
 * fields.
 */
package unnamed;

import java.util.Objects;

public final class TimeFloatKey {
    public long startTime;
    public float scale;
    public long endTime;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeFloatKey)) {
            return false;
        }
        TimeFloatKey other = (TimeFloatKey) o;
        // scale is compared with ==, so a NaN scale makes two distinct keys unequal even when
        // every field matches.
        return startTime == other.startTime && scale == other.scale && endTime == other.endTime;
    }

    @Override
    public final int hashCode() {
        // The fields are mutable, so changing one after the key is stored in a hash-based
        // collection changes its hash.
        return Objects.hash(startTime, scale, endTime);
    }
}
