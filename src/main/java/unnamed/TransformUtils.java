package unnamed;

import android.util.Half;

/** Colour packing for the ColorSpaceBase copies, as Compose's Color(v0, v1, v2, alpha, space). */
public final class TransformUtils {
    private TransformUtils() {
    }

    /**
     * Packs three components and alpha as a Compose colour value in colorSpace: for sRGB (id 0)
     * 8-bit ARGB in the high 32 bits; otherwise three half floats, a 10-bit alpha and the 6-bit
     * space id. Alpha (and sRGB components) are clamped to 0..1.
     */
    public static long fromComponents(float v0, float v1, float v2, float alpha, ColorSpaceBase colorSpace) {
        float a = Math.max(0.0f, Math.min(alpha, 1.0f));
        if (colorSpace.id == 0) {
            int argb = ((int) (a * 255.0f + 0.5f) << 24)
                    | ((int) (Math.max(0.0f, Math.min(v0, 1.0f)) * 255.0f + 0.5f) << 16)
                    | ((int) (Math.max(0.0f, Math.min(v1, 1.0f)) * 255.0f + 0.5f) << 8)
                    | (int) (Math.max(0.0f, Math.min(v2, 1.0f)) * 255.0f + 0.5f);
            return (argb & 0xffffffffL) << 32;
        }
        long r = Half.toHalf(v0) & 0xffffL;
        long g = Half.toHalf(v1) & 0xffffL;
        long b = Half.toHalf(v2) & 0xffffL;
        long packedAlpha = (int) (a * 1023.0f + 0.5f) & 0x3ffL;
        return (r << 48) | (g << 32) | (b << 16) | (packedAlpha << 6) | (colorSpace.id & 0x3fL);
    }
}
