package unnamed;

/**
 * The type bits of a packed TextUnit (0 unspecified, 0x1_00000000 sp, 0x2_00000000 em).
 */
public final class UnitType {
    public final long packed;

    private UnitType(long packed) {
        this.packed = packed;
    }

    public static UnitType of(long packed) {
        return new UnitType(packed);
    }

    public static boolean matches(long a, long b) {
        return a == b;
    }
}
