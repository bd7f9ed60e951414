package unnamed;

/** Joins a high and a low int into one long (the inverse of the shift and mask split). */
public final class IntPacking {
    private IntPacking() {
    }

    public static long packLongs(int high, int low) {
        return ((long) high << 32) | (low & 0xffffffffL);
    }
}
