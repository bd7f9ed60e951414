/*
 * Converts a packed color between color spaces: the intermediate space turns the red, green and
 * blue channels into x, y and z, each axis is optionally scaled by a three-entry adjustment, and
 * the destination rebuilds a color from them with alpha and the stored source space. The
 * three-argument constructor derives all four parts from two spaces and an int mode, and only mode
 * 3 can yield an adjustment.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.Illuminant;
import androidx.compose.ui.graphics.colorspace.WhitePoint;

public class ColorTransform {

    public final ColorSpaceBase source;
    public final ColorSpaceBase intermediate;
    public final ColorSpaceBase destination;
    public final float[] adjustment;

    public ColorTransform(final ColorSpaceBase source, final ColorSpaceBase intermediate, final ColorSpaceBase destination, final float[] adjustment) {
        this.source = source;
        this.intermediate = intermediate;
        this.destination = destination;
        this.adjustment = adjustment;
    }

    public ColorTransform(final ColorSpaceBase colorSpace, final ColorSpaceBase colorSpace2, final int n) {
        // Stores the second space as source, and both spaces, each passed through convertIfNeeded,
        // as intermediate and destination.
        this(colorSpace2, convertIfNeeded(colorSpace), convertIfNeeded(colorSpace2), buildAdjustment(colorSpace, colorSpace2, n));
    }

    private static ColorSpaceBase convertIfNeeded(final ColorSpaceBase colorSpace) {
        // A space whose model matches the flag mask is replaced by the result of
        // ColorConverter.toSrgb; any other space is returned unchanged.
        return Flags.matches(colorSpace.model, 12884901888L) ? ColorConverter.toSrgb(colorSpace) : colorSpace;
    }

    /**
     * Returns null unless mode is 3 and exactly one of the two spaces matches the flag mask; that
     * space must be an RgbSpace or the cast throws. Per axis, the result is whitePoint over
     * ComposeFields.d50WhitePoint when the first space matches, and the inverse ratio when the
     * second does.
     */
    private static float[] buildAdjustment(ColorSpaceBase colorSpace, final ColorSpaceBase colorSpace2, final int n) {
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
        final WhitePoint whitePoint = ((RgbSpace) colorSpace).whitePoint;
        float[] array;
        if (matches) {
            array = whitePoint.toXyz$ui_graphics_release();
        }
        else {
            array = ComposeFields.d50WhitePoint;
        }
        float[] array2 = ComposeFields.d50WhitePoint;
        if (matches2) {
            array2 = whitePoint.toXyz$ui_graphics_release();
        }
        return new float[] { array[0] / array2[0], array[1] / array2[1], array[2] / array2[2] };
    }

    public long transformColor(long l) {
        final float red = ColorOps.red(l);
        final float green = ColorOps.green(l);
        final float blue = ColorOps.blue(l);
        final float alpha = ColorOps.alpha(l);
        final ColorSpaceBase intermediate = this.intermediate;
        l = intermediate.toXy(red, green, blue);
        // toXy packs two floats into one long, with x in the high 32 bits and y in the low 32
        // bits.
        float x = Float.intBitsToFloat((int)(l >> 32));
        float y = Float.intBitsToFloat((int)(l & 0xFFFFFFFFL));
        float z = intermediate.toZ(red, green, blue);
        final float[] adjustment = this.adjustment;
        if (adjustment != null) {
            x *= adjustment[0];
            y *= adjustment[1];
            z *= adjustment[2];
        }
        return this.destination.toColor(x, y, z, alpha, this.source);
    }
}
