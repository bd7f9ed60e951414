/*
 * Wraps a packed long whose low 32 bits hold float bits and whose bits 32–39 select a unit type: 0
 * unspecified, 1 sp, 2 em. Equality and hashing use the whole long. toString renders the value,
 * for example "16.0.sp".
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class TextUnit {
    public long packedValue;

    public static final TextUnit of(long j) {
        TextUnit unit = new TextUnit();
        unit.packedValue = j;
        VarHandle.storeStoreFence();
        return unit;
    }

    public static final UnitType[] typeConverters = {
            UnitType.of(0L),
            UnitType.of(0x100000000L),
            UnitType.of(0x200000000L)
    };

    public static final boolean rawEquals(long a, long b) {
        return a == b;
    }

    public static final long getUnitScale(long packed) {
        // Type bytes above 2 index past typeConverters and throw. Example: 0x141800000 gives index
        // 1, the sp unit, and the float 16.0.
        return typeConverters[(int) ((packed & 0xFF00000000L) >>> 32)].packed;
    }

    public static final float getFloatValue(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }

    public static String toDisplayString(long packed) {
        long type = getUnitScale(packed);
        if (UnitType.matches(type, 0L)) return "Unspecified";
        else if (UnitType.matches(type, 0x100000000L)) return getFloatValue(packed) + ".sp";
        else return UnitType.matches(type, 0x200000000L) ? getFloatValue(packed) + ".em" : "Invalid";
    }

    @Override
    public final boolean equals(Object other) {
        long a = packedValue;
        return (other instanceof TextUnit) && (a == ((TextUnit) other).packedValue);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return toDisplayString(packedValue);
    }

}
