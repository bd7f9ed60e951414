/*
 * Wraps one long that holds x in its upper 32 bits and y in its lower 32. Equality and hashing use
 * that long alone, and formatSize renders x 3, y 4 as "3 x 4".
 */
package unnamed;

import java.lang.invoke.VarHandle;

/***
 * Represents a size consisting of a X and Y part represented as int as one 64-bit value.
 */
public final class PackedSize {
    public long packed;

    public static final PackedSize of(long packed) {
        PackedSize size = new PackedSize();
        size.packed = packed;
        // Keeps the write to packed ordered before the new object's reference is stored anywhere
        // else.
        VarHandle.storeStoreFence();
        return size;
    }

    public static final boolean sameValue(long left, long right) {
        return left == right;
    }


    @Override
    public boolean equals(Object obj) {
        return obj instanceof PackedSize other && packed == other.packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public String toString() {
        return formatSize(packed);
    }

    public static String formatSize(long packed) {
        int x = (int) (packed >> 32);
        int y = (int) (packed & 0xFFFFFFFFL);
        return x + " x " + y;
    }
}
