/*
 * Adapts a vertical bias alignment to the cross-axis alignment contract, placing children by that
 * alignment regardless of layout direction. Equality, hashing and the string form all come from
 * the wrapped alignment.
 */
package unnamed;

import androidx.compose.ui.BiasAlignment.Vertical;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Intrinsics;

public final class VerticalCrossAxisAlignment extends CrossAxisAlignment {
    /**
     * Must be set before use; a null value throws on any call below.
     */
    public Vertical vertical;

    @Override
    public final int crossAxisPosition(int size, int availableSpace, LayoutDirection layoutDirection) {
        // Arguments go in as (size, availableSpace), matching this method's order. Layout
        // direction is ignored.
        return this.vertical.align(size, availableSpace);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VerticalCrossAxisAlignment) {
                VerticalCrossAxisAlignment other = (VerticalCrossAxisAlignment) o;
                if (Intrinsics.areEqual(this.vertical, other.vertical)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the bias, so two alignments equal by areEqual produce the same hash.
        return Float.hashCode(this.vertical.getBias());
    }

    @Override
    public final String toString() {
        // Prints the wrapped alignment through its own toString.
        return "VerticalCrossAxisAlignment(vertical=" + this.vertical + ")";
    }
}
