/*
 * Immutable pair of a current value and its ClosedRange; NaN is rejected, and equality covers both
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;

public final class ProgressBarRange {
    /**
     * Shared instance with current 0 and the single-point range 0..0.
     */
    public static final ProgressBarRange ZERO = new ProgressBarRange(0.0F, RangesKt.rangeTo(0.0F, 0.0F));
    public final float current;
    public final ClosedRange range;

    public ProgressBarRange(final float current, final ClosedRange range) {
        this.current = current;
        this.range = range;
        // Only NaN is rejected, with an IllegalArgumentException; a current outside range, or an
        // infinite one, is accepted.
        if (Float.isNaN(current)) {
            Intrinsics.throwIllegalArgument("current must not be NaN");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProgressBarRange)) return false;
        ProgressBarRange progressBarRange = (ProgressBarRange) o;
        if (this.current == progressBarRange.current) {
            if (Intrinsics.areEqual(this.range, progressBarRange.range)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is (hash(current) * 31 + range hash) * 31, over the same two fields that equals
        // compares.
        int bits = Float.hashCode(this.current) * 31;
        return (this.range.hashCode() + bits) * 31;
    }

    @Override
    public final String toString() {
        final float current = this.current;
        // The text is labelled ProgressBarRangeInfo and always reports steps=0.
        return "ProgressBarRangeInfo(current=" + current + ", range=" + this.range + ", steps=0)";
    }
}
