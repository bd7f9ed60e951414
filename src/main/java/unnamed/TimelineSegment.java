/*
 * Immutable value holding a segment's start, end, offset and duration times, a sequence number,
 * optional float weights and a modifier node. equals and hashCode cover the same fields. equals
 * compares the start time, end time and sequence directly; offset and duration through
 * PackedSize.sameValue; weights by contents, with null equal only to null; and the node through
 * its own equals.
 */
package unnamed;

import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.Modifier;
import java.util.Arrays;

public final class TimelineSegment {

    public final Node layoutParams;
    public final long durationMillis;
    public final long endTimeMillis;
    public final long offsetMillis;
    public final long startTimeMillis;

    public final float[] weights;
    public final long sequence;

    public TimelineSegment(final long startTimeMillis, final long endTimeMillis, final long offsetMillis, final long durationMillis, final long sequence, final float[] weights, final Node layoutParams) {
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.offsetMillis = offsetMillis;
        this.durationMillis = durationMillis;
        this.sequence = sequence;
        this.weights = weights;
        this.layoutParams = layoutParams;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {

            return true;
        } else {
            // The class must match exactly; since the class is final, this only rules out null and
            // other types.
            if (other != null && TimelineSegment.class == other.getClass()) {
                final TimelineSegment otherSegment = (TimelineSegment)other;
                // layoutParams is dereferenced without a null check, so both segments need a
                // non-null node here.
                if (this.startTimeMillis == otherSegment.startTimeMillis && this.endTimeMillis == otherSegment.endTimeMillis && this.sequence == otherSegment.sequence && PackedSize.sameValue(this.offsetMillis, otherSegment.offsetMillis) && PackedSize.sameValue(this.durationMillis, otherSegment.durationMillis) && (this.weights == null ? otherSegment.weights == null : otherSegment.weights != null && Arrays.equals(this.weights, otherSegment.weights)) && this.layoutParams.equals(otherSegment.layoutParams)) {

                    return true;
                } else {

                    return false;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash starts from startTimeMillis times 31, and each later time field is folded in
        // through HashUtils.combine with 31. The result is the node hash plus (hash + weights
        // hash) times 31.
        int _hash = Long.hashCode(this.startTimeMillis);
        final int result = 31;
        _hash = (_hash * result);
        _hash = HashUtils.combine(_hash, result, this.endTimeMillis);
        _hash = HashUtils.combine(_hash, result, this.sequence);
        _hash = HashUtils.combine(_hash, result, this.offsetMillis);
        _hash = HashUtils.combine(_hash, result, this.durationMillis);
        final int weightsHash;
        if (this.weights != null) {
            weightsHash = Arrays.hashCode(this.weights);
        } else {
            // Null weights contribute 0, which matches the equals rule that null weights equal
            // only null.
            weightsHash = 0;
        }
        return this.layoutParams.hashCode() + (_hash + weightsHash) * result;
    }
}
