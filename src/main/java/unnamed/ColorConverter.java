package unnamed;

import androidx.compose.ui.graphics.colorspace.Adaptation;
import androidx.compose.ui.graphics.colorspace.ColorSpaceKt;
import androidx.compose.ui.graphics.colorspace.Illuminant;

import java.util.Arrays;

/**
 * Brings an RGB space into ColorTransform's connection space, whose XYZ is relative to the D50
 * white point (as Compose's Connector adapts Rgb sources to Illuminant.D50, Bradford).
 */
public final class ColorConverter {

    private ColorConverter() {
    }

    /** The space itself when its white point is D50 already, else the space adapted to D50. */
    public static ColorSpaceBase toSrgb(ColorSpaceBase colorSpace) {
        RgbSpace rgb = (RgbSpace) colorSpace;
        float[] from = rgb.whitePoint.toXyz$ui_graphics_release();
        float[] to = Illuminant.INSTANCE.getD50Xyz$ui_graphics_release();
        if (Arrays.equals(from, to)) {
            return colorSpace;
        }
        float[] transform = ColorSpaceKt.chromaticAdaptation(
                Adaptation.Companion.getBradford().getTransform$ui_graphics_release(), from, to);
        return new Adapted(rgb, transform);
    }

    /** An RGB space whose XYZ goes through a chromatic adaptation matrix on the way in and out. */
    static final class Adapted extends RgbSpace {
        private final RgbSpace space;
        private final float[] transform;
        private final float[] inverse;

        Adapted(RgbSpace space, float[] transform) {
            super(-1, space.name, Illuminant.INSTANCE.getD50());
            this.space = space;
            this.transform = transform;
            this.inverse = ColorSpaceKt.inverse3x3(transform);
        }

        @Override
        public float getMaxValue(int component) {
            return space.getMaxValue(component);
        }

        @Override
        public float getMinValue(int component) {
            return space.getMinValue(component);
        }

        @Override
        public long toXy(float v0, float v1, float v2) {
            long xy = space.toXy(v0, v1, v2);
            float x = Float.intBitsToFloat((int) (xy >> 32));
            float y = Float.intBitsToFloat((int) (xy & 0xFFFFFFFFL));
            float z = space.toZ(v0, v1, v2);
            float ax = ColorSpaceKt.mul3x3Float3_0(transform, x, y, z);
            float ay = ColorSpaceKt.mul3x3Float3_1(transform, x, y, z);
            return ((long) Float.floatToRawIntBits(ax) << 32) | (Float.floatToRawIntBits(ay) & 0xFFFFFFFFL);
        }

        @Override
        public float toZ(float v0, float v1, float v2) {
            long xy = space.toXy(v0, v1, v2);
            float x = Float.intBitsToFloat((int) (xy >> 32));
            float y = Float.intBitsToFloat((int) (xy & 0xFFFFFFFFL));
            return ColorSpaceKt.mul3x3Float3_2(transform, x, y, space.toZ(v0, v1, v2));
        }

        @Override
        public long toColor(float x, float y, float z, float a, ColorSpaceBase colorSpace) {
            return space.toColor(
                    ColorSpaceKt.mul3x3Float3_0(inverse, x, y, z),
                    ColorSpaceKt.mul3x3Float3_1(inverse, x, y, z),
                    ColorSpaceKt.mul3x3Float3_2(inverse, x, y, z),
                    a, colorSpace);
        }
    }
}
