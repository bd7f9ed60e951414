/*
 * Implements two colour-space variants chosen by the variant byte. Variant 0 converts between CIE
 * Lab and XYZ relative to the D50 white point in ComposeFields. Every other variant passes three
 * components through, clamped to [-2, 2]. toXy and toZ together give the XYZ of a colour, with X
 * and Y packed into one long. toColor goes the other way, handing clamped components, alpha and
 * the target space to TransformUtils.fromComponents.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.Illuminant;

public final class ColorSpaceSpec extends ColorSpaceBase {

    public final byte variant;

    public ColorSpaceSpec(String name, long id, int componentCount, byte variant) {
        super(componentCount, id, name);
        this.variant = variant;
    }

    @Override
    public final float getMaxValue(int component) {
        switch (variant) {
            case 0:
                // Lab ranges are L in [0, 100] and a, b in [-128, 128]; getMinValue mirrors them.
                return component == 0 ? 100.0f : 128.0f;
            default:
                return 2.0f;
        }
    }

    @Override
    public final float getMinValue(int component) {
        switch (variant) {
            case 0:
                return component == 0 ? 0.0f : -128.0f;
            default:
                return -2.0f;
        }
    }

    @Override
    public final long toXy(float p0, float p1, float p2) {
        switch (variant) {
            case 0:
                if (p0 < 0.0f) p0 = 0.0f;
                if (p0 > 100.0f) p0 = 100.0f;
                if (p1 < -128.0f) p1 = -128.0f;
                // lFinal is the Lab f(Y) term, and aFinal adds a/500 to it to give f(X); b is not
                // needed for X and Y. Example: L = 100 and a = 0 make both terms 1, so X and Y
                // equal the first two white point values.
                float lFinal = (p0 + 16.0f) / 116.0f;
                float aFinal = (p1 > 128.0f ? 128.0f : p1) * 0.002f + lFinal;
                float r;
                float s;
                // 0.20689656 is 6/29. Above it the term is cubed; below it the linear segment of
                // the Lab curve is inverted instead.
                if (aFinal > 0.20689656f) {
                    r = aFinal * aFinal * aFinal;
                } else {
                    r = (aFinal - 0.13793103f) * 0.12841855f;
                }
                if (lFinal > 0.20689656f) {
                    s = lFinal * lFinal * lFinal;
                } else {
                    s = (lFinal - 0.13793103f) * 0.12841855f;
                }
                float[] whitePoint = ComposeFields.d50WhitePoint;
                float r2 = r * whitePoint[0];
                float g = s * whitePoint[1];
                // X goes into the high 32 bits and Y into the low 32.
                return (long) Float.floatToRawIntBits(r2) << 32 | Float.floatToRawIntBits(g) & 0xffffffffL;
            default:
                if (p0 < -2.0f) p0 = -2.0f;
                if (p0 > 2.0f) p0 = 2.0f;
                if (p1 < -2.0f) p1 = -2.0f;
                if (p1 > 2.0f) p1 = 2.0f;
                return (long) Float.floatToRawIntBits(p0) << 32 | Float.floatToRawIntBits(p1) & 0xffffffffL;
        }
    }

    @Override
    public final float toZ(float p0, float p1, float p2) {
        switch (variant) {
            case 0:
                if (p0 < 0.0f) p0 = 0.0f;
                if (p0 > 100.0f) p0 = 100.0f;
                if (p2 < -128.0f) p2 = -128.0f;
                if (p2 > 128.0f) p2 = 128.0f;
                // Subtracting b/200 gives f(Z). For example, L = 50 and b = 0 give about 0.569,
                // which is above the threshold, so Z is about 0.184 times the white point's Z.
                float fy = (p0 + 16.0f) / 116.0f - p2 * 0.005f;
                float result;
                if (fy > 0.20689656f) {
                    result = fy * fy * fy;
                } else {
                    result = 0.12841855f * (fy - 0.13793103f);
                }
                return result * ComposeFields.d50WhitePoint[2];
            default:
                if (p2 < -2.0f) p2 = -2.0f;
                if (p2 > 2.0f) p2 = 2.0f;
                return p2;
        }
    }

    @Override
    public final long toColor(float p0, float p1, float p2, float p3, ColorSpaceBase other) {
        switch (variant) {
            case 0:
                float[] whitePoint = ComposeFields.d50WhitePoint;
                // Each ratio to the D50 white point goes through a cube root above 0.008856452,
                // which is (6/29) cubed, and through the linear segment below it. The three
                // results are then combined into L, a and b.
                float ratioX = p0 / whitePoint[0];
                float ratioY = p1 / whitePoint[1];
                float ratioZ = p2 / whitePoint[2];

                float fx;
                if (ratioX > 0.008856452f) {
                    fx = (float) Math.cbrt(ratioX);
                } else {
                    fx = ratioX * 7.787037f + 0.13793103f;
                }

                float fy;
                if (ratioY > 0.008856452f) {
                    fy = (float) Math.cbrt(ratioY);
                } else {
                    fy = ratioY * 7.787037f + 0.13793103f;
                }

                float fz;
                if (ratioZ > 0.008856452f) {
                    fz = (float) Math.cbrt(ratioZ);
                } else {
                    fz = ratioZ * 7.787037f + 0.13793103f;
                }

                float l = 116.0f * fy - 16.0f;
                float a = (fx - fy) * 500.0f;
                float b = (fy - fz) * 200.0f;

                // Results are clamped to the ranges reported by getMinValue and getMaxValue before
                // conversion.
                if (l < 0.0f) l = 0.0f;
                if (l > 100.0f) l = 100.0f;
                if (a < -128.0f) a = -128.0f;
                if (a > 128.0f) a = 128.0f;
                if (b < -128.0f) b = -128.0f;
                if (b > 128.0f) b = 128.0f;

                return TransformUtils.fromComponents(l, a, b, p3, other);
            default:
                // Non-Lab variants clamp each component to [-2, 2] before conversion.
                if (p0 < -2.0f) p0 = -2.0f;
                if (p0 > 2.0f) p0 = 2.0f;
                if (p1 < -2.0f) p1 = -2.0f;
                if (p1 > 2.0f) p1 = 2.0f;
                if (p2 < -2.0f) p2 = -2.0f;
                if (p2 > 2.0f) p2 = 2.0f;
                return TransformUtils.fromComponents(p0, p1, p2, p3, other);
        }
    }
}
