package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value pair of two ShapeSpec entries, compared field by field through Intrinsics.areEqual.
 */
public final class KeyPair {
    public final ShapeSpec first;
    public final ShapeSpec second;
    
    public KeyPair(ShapeSpec a, ShapeSpec b) {
        this.first = a;
        this.second = b;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof KeyPair)) return false;
        
        KeyPair pair = (KeyPair) other;
        ShapeSpec otherA = pair.first;
        return Intrinsics.areEqual(first, otherA) && Intrinsics.areEqual(second, pair.second);
    }
    
    @Override
    public final int hashCode() {
        // Calls hashCode on both fields, so neither may be null when hashed.
        int result = first.hashCode();
        return result * 31 + second.hashCode();
    }
}
