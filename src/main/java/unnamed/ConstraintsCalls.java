package unnamed;

import androidx.compose.ui.unit.ConstraintsKt;

/**
 * ui-unit's Constraints(minWidth, maxWidth, minHeight, maxHeight) with its defaults mask, as
 * IntrinsicMeasurePolicy calls it: a set bit n leaves argument n to its default (0, Infinity, 0,
 * Infinity). Hands the resolved bounds on to the library's createConstraints.
 */
public final class ConstraintsCalls {
    private ConstraintsCalls() {
    }

    public static long createConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight, int defaults) {
        if ((defaults & 1) != 0) minWidth = 0;
        if ((defaults & 2) != 0) maxWidth = Integer.MAX_VALUE;
        if ((defaults & 4) != 0) minHeight = 0;
        if ((defaults & 8) != 0) maxHeight = Integer.MAX_VALUE;
        return ConstraintsKt.createConstraints(minWidth, maxWidth, minHeight, maxHeight);
    }
}
