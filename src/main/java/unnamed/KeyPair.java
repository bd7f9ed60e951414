/*
 * Immutable pair of shapes with value equality, fit for use as a hash key when both shapes are
 * non-null.
 */
package unnamed;

import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value pair of two Shape entries, compared field by field through Intrinsics.areEqual.
 */
public final class KeyPair {
    public final Shape first;
    public final Shape second;
    
    public KeyPair(Shape a, Shape b) {
        this.first = a;
        this.second = b;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof KeyPair)) return false;
        
        KeyPair pair = (KeyPair) other;
        Shape otherA = pair.first;
        return Intrinsics.areEqual(first, otherA) && Intrinsics.areEqual(second, pair.second);
    }
    
    @Override
    public final int hashCode() {
        int result = first.hashCode();
        // Both fields are dereferenced, so neither may be null here; e.g. hashes 2 and 5 give 2 *
        // 31 + 5 = 67.
        return result * 31 + second.hashCode();
    }
}
