package unnamed;

/**
 * Converts a color through the intermediate space to XYZ, applies an optional per-axis scale, then
 * converts out through the destination.
 */
public class ColorTransform {

    public final ColorSpaceRef source;
    public final ColorSpaceRef intermediate;
    public final ColorSpaceRef destination;
    public final float[] adjustment;

    public ColorTransform(final ColorSpaceRef source, final ColorSpaceRef intermediate, final ColorSpaceRef destination, final float[] adjustment) {
        this.source = source;
        this.intermediate = intermediate;
        this.destination = destination;
        this.adjustment = adjustment;
    }

    public ColorTransform(final ColorSpaceRef colorSpace, final ColorSpaceRef colorSpace2, final int n) {
        // source keeps colorSpace2 exactly as given, while intermediate and destination are the
        // possibly converted forms.
        this(colorSpace2, convertIfNeeded(colorSpace), convertIfNeeded(colorSpace2), buildAdjustment(colorSpace, colorSpace2, n));
    }

    private static ColorSpaceRef convertIfNeeded(final ColorSpaceRef colorSpace) {
        return Flags.matches(colorSpace.model, 12884901888L) ? ColorConverter.toSrgb(colorSpace) : colorSpace;
    }

    /**
     * An adjustment exists only when n is 3 and exactly one space matches the flag. That side's
     * white point is divided by DEFAULT_WHITE_POINT, or the reverse, one axis at a time: [a,b,c]
     * over [d,e,f] gives [a/d, b/e, c/f].
     */
    private static float[] buildAdjustment(ColorSpaceRef colorSpace, final ColorSpaceRef colorSpace2, final int n) {
        if (n != 3) {
            return null;
        }
        final boolean matches = Flags.matches(colorSpace.model, 12884901888L);
        final boolean matches2 = Flags.matches(colorSpace2.model, 12884901888L);
        if (matches) {
            if (matches2) {
                return null;
            }
        }
        else {
            if (!matches2) {
                return null;
            }
            colorSpace = colorSpace2;
        }
        // Whichever space matched the flag must be an RgbSpace, or the cast throws.
        final WhitePoint whitePoint = ((RgbSpace) colorSpace).whitePoint;
        float[] array;
        if (matches) {
            array = whitePoint.toArray();
        }
        else {
            array = MathHelpers.DEFAULT_WHITE_POINT;
        }
        float[] array2 = MathHelpers.DEFAULT_WHITE_POINT;
        if (matches2) {
            array2 = whitePoint.toArray();
        }
        return new float[] { array[0] / array2[0], array[1] / array2[1], array[2] / array2[2] };
    }

    public long transformColor(long l) {
        final float red = Color2.red(l);
        final float green = Color2.green(l);
        final float blue = Color2.blue(l);
        final float alpha = Color2.alpha(l);
        final ColorSpaceRef intermediate = this.intermediate;
        l = intermediate.toXyz(red, green, blue);
        // toXyz packs x as float bits in the high 32 bits and y in the low 32 bits; z is computed
        // separately.
        float x = Float.intBitsToFloat((int)(l >> 32));
        float y = Float.intBitsToFloat((int)(l & 0xFFFFFFFFL));
        float z = intermediate.toZ(red, green, blue);
        final float[] adjustment = this.adjustment;
        if (adjustment != null) {
            x *= adjustment[0];
            y *= adjustment[1];
            z *= adjustment[2];
        }
        return this.destination.fromXyz(x, y, z, alpha, this.source);
    }
}
