package unnamed;

/**
 * HashUtils - One step of a data-class hashCode chain: the field's hash is added to the running
 * hash, and the sum is multiplied by the multiplier (31 at every caller).
 */
public final class HashUtils {

    public static int combine(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** A null string adds 0. */
    public static int combine(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Field first: the float's hash is added to hash. */
    public static int combine(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** Field first: the int field is its own hash. */
    public static int combine(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    private HashUtils() {
    }
}
