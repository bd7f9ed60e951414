/*
 * Holds an anchor and an optional Float scale as a key; two keys are equal when both fields are
 * equal, and two null scales count as equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key that compares scale and anchor through Intrinsics.areEqual.
 */
public final class ScaledValueKey {
    public Object anchor;
    public Float scale;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ScaledValueKey)) {
            return false;
        }
        ScaledValueKey scaledValue = (ScaledValueKey) obj;
        if (!Intrinsics.areEqual(scaledValue.scale, scale)) {
            return false;
        }
        if (!Intrinsics.areEqual(scaledValue.anchor, anchor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Float scale = this.scale;
        // anchor.hashCode() is called without a null check, so it needs a non-null anchor; a null
        // scale adds 0, and 961 is 31 squared.
        return anchor.hashCode() +
                (scale != null ? scale.hashCode() : 0) * 961;
    }
}
