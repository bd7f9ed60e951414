package unnamed;

/**
 * Packed-value checks (ColorTransform): a colour space's packed model against a ColorModel value.
 */
public final class Flags {

    private Flags() {
    }

    /** Whether the packed model is the given one (3L << 32 is ColorModel.Rgb). */
    public static boolean matches(long model, long other) {
        return model == other;
    }
}
