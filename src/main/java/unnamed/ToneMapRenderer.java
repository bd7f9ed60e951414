/*
 * Tone-adjusts a bitmap through one AGSL RuntimeShader and one Paint, both created once and
 * reused. draw picks a sharpening radius from the bitmap size, asks buildPaint for the shaded
 * paint and fills the bitmap's rectangle under the image matrix. buildPaint rebinds the shader's
 * inputs and sets its uniforms on every call, since the shared shader keeps values from the
 * previous call. Because the same Paint and shader come back each time, one caller's paint changes
 * with the next buildPaint call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Gainmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RuntimeShader;
import android.graphics.Shader;

/**
 * Draws a bitmap through one ToneSettings with an AGSL shader, blending in the bitmap's gain map
 * when one is present and a positive weight asks for it.
 */
public final class ToneMapRenderer {
    /** Shortest bitmap side that one pixel of sharpening radius stands for. */
    private static final float REFERENCE_EXTENT = 800.0F;

    /**
     * The shader unpremultiplies each pixel, optionally sharpens against eight taps at radius
     * (four straight, four diagonal at radius times 0.7071), converts to linear sRGB and tones up
     * to white. With a positive weight it also rebuilds the HDR picture from the bilinear gain
     * map, tones that up to headroom, and blends the ratio between the two raised to weight.
     */
    public final RuntimeShader toneShader = new RuntimeShader("\nuniform shader image;\nuniform shader gainMap;\nuniform float exposure;\nuniform float contrast;\nuniform float highlights;\nuniform float shadows;\nuniform float saturation;\nuniform float warmth;\nuniform float sharpness;\nuniform float radius;\nuniform float white;\nuniform float weight;\nuniform float2 gainScale;\nuniform float2 gainSize;\nuniform float single;\nuniform float3 logMin;\nuniform float3 logMax;\nuniform float3 invGamma;\nuniform float3 epsSdr;\nuniform float3 epsHdr;\nuniform float headroom;\nuniform float3x3 toBase;\nuniform float3x3 toSrgb;\n\nconst float3 LUMA = float3(0.2126, 0.7152, 0.0722);\nconst float KNEE = 0.8;\n\nfloat knee(float m) {\n    if (m <= KNEE) return m;\n    float x = (m - KNEE) / (1.0 - KNEE);\n    return KNEE + (1.0 - KNEE) * x / (1.0 + x);\n}\n\n// model/Tone.apply, up to [top]: 1 for the SDR picture, the photo's headroom for its HDR one\nfloat3 tone(float3 lin, float top) {\n    float m0 = max(lin.r, max(lin.g, lin.b));\n    lin *= exp2(exposure);\n    lin.r *= 1.0 + 0.2 * warmth;\n    lin.b *= 1.0 - 0.2 * warmth;\n    float l = max(dot(lin, LUMA), 0.000001);\n    float lc = 0.18 * pow(l / 0.18, 1.0 + 0.5 * contrast);\n    float pl = sqrt(clamp(l, 0.0, 1.0));\n    float wh = smoothstep(0.5, 1.0, pl);\n    float ws = 1.0 - smoothstep(0.0, 0.5, pl);\n    float lt = lc * exp2(highlights * wh + 1.2 * shadows * ws);\n    lin *= lt / l;\n    float l2 = dot(lin, LUMA);\n    lin = l2 + (lin - l2) * (1.0 + saturation);\n    float m = max(lin.r, max(lin.g, lin.b));\n    if (m > m0 && m > KNEE * top) {\n        float from = clamp(m0 / top, 0.0, 1.0);\n        lin *= top * (from + knee(m / top) - knee(from)) / m;\n    }\n    return lin;\n}\n\n// The gain map's value at an image point, blended from its four nearest (the map is sampled raw)\nfloat3 gainAt(float2 p) {\n    float2 q = clamp(p * gainScale, float2(0.5), gainSize - 0.5) - 0.5;\n    float2 i = floor(q);\n    float2 f = q - i;\n    half4 a = gainMap.eval(i + float2(0.5, 0.5));\n    half4 b = gainMap.eval(i + float2(1.5, 0.5));\n    half4 c = gainMap.eval(i + float2(0.5, 1.5));\n    half4 d = gainMap.eval(i + float2(1.5, 1.5));\n    half4 v = mix(mix(a, b, half(f.x)), mix(c, d, half(f.x)), half(f.y));\n    float3 value = single > 0.5 ? float3(v.a) : float3(v.rgb);\n    float3 share = pow(clamp(value, 0.0, 1.0), invGamma);\n    return exp(logMin + share * (logMax - logMin));\n}\n\nhalf4 main(float2 p) {\n    half4 c = image.eval(p);\n    if (c.a <= 0.0) return c;\n    float3 rgb = float3(c.rgb) / float(c.a);\n    if (sharpness != 0.0) {\n        float d = radius * 0.7071;\n        half4 n = image.eval(p + float2(radius, 0.0)) + image.eval(p - float2(radius, 0.0))\n            + image.eval(p + float2(0.0, radius)) + image.eval(p - float2(0.0, radius))\n            + image.eval(p + float2(d, d)) + image.eval(p - float2(d, d))\n            + image.eval(p + float2(d, -d)) + image.eval(p - float2(d, -d));\n        float3 blur = float3(n.rgb) / max(float(n.a), 0.0001);\n        rgb = sharpness > 0.0 ? rgb + (rgb - blur) * sharpness * 1.5 : mix(rgb, blur, -sharpness);\n    }\n    float3 base = toLinearSrgb(half3(rgb));\n    float3 lin = tone(base, white);\n    if (weight > 0.0) {\n        // The HDR picture: the base boosted by its map \u2013 in the base's own linear primaries, as the platform and the\n        // save apply it \u2013, adjusted (in sRGB's) up to the headroom; shown as the platform shows a map\n        float3 baseB = toBase * base;\n        float3 hdr = toBase * tone(toSrgb * ((baseB + epsSdr) * gainAt(p) - epsHdr), headroom);\n        float3 linB = toBase * lin;\n        float3 boost = (hdr + epsHdr) / max(linB + epsSdr, float3(0.000001));\n        if (single > 0.5 || saturation <= -1.0) {\n            boost = float3(dot(toSrgb * (hdr + epsHdr), LUMA) / max(dot(toSrgb * (linB + epsSdr), LUMA), 0.000001));\n        }\n        lin = toSrgb * ((linB + epsSdr) * pow(max(boost, float3(0.000001)), float3(weight)) - epsHdr);\n    }\n    half3 outRgb = fromLinearSrgb(half3(lin));\n    return half4(outRgb * c.a, c.a);\n}\n");

    /**
     * Returned by buildPaint with the tone shader attached; the caller's paint is used only on the
     * neutral path.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    /**
     * Draws [bitmap] under [imageMatrix] on [canvas] with [settings] applied, or straight with
     * [paint] when the settings are neutral.
     */
    public final void draw(
            Canvas canvas,
            Bitmap bitmap,
            Matrix imageMatrix,
            ToneSettings settings,
            Paint paint,
            float weight) {
        if (settings.equals(ToneSettings.NONE)) {
            canvas.drawBitmap(bitmap, imageMatrix, paint);

            return;
        }

        // Sharpening radius is the shortest side over 800, at least 1: a 4000 by 3000 bitmap gives
        // 3.75, a 640 by 480 one gives 1.
        Paint shaded = buildPaint(
                bitmap,
                settings,
                Math.max(1.0F, Math.min(bitmap.getWidth(), bitmap.getHeight()) / REFERENCE_EXTENT),
                weight);

        // The matrix goes onto the canvas so the rectangle and the bitmap shader share bitmap
        // coordinates; restoreToCount in finally undoes it even if drawRect throws.
        int save = canvas.save();
        canvas.concat(imageMatrix);
        try {
            Paint scratch = shaded;
            canvas.drawRect(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight(), scratch);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    /**
     * The Paint drawing [bitmap] under the tone shader for [settings], sharpening over [pixelSize]
     * and weighting the gain map's boost by [weight].
     */
    public final Paint buildPaint(
            Bitmap bitmap,
            ToneSettings settings,
            float pixelSize,
            float weight) {
        // CLAMP makes sharpening taps past the edges read edge pixels, and linear filtering serves
        // the fractional diagonal taps.
        BitmapShader imageShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imageShader.setFilterMode(BitmapShader.FILTER_MODE_LINEAR);
        toneShader.setInputShader("image", imageShader);

        Gainmap gainMap = bitmap.getGainmap();
        // The gain map is used only when present and weight is positive; !(weight > 0) also turns
        // a NaN weight away.
        if (gainMap == null || !(weight > 0.0F)) {
            gainMap = null;
        }

        if (gainMap != null) {
            Bitmap gainBitmap = gainMap.getGainmapContents();
            BitmapShader gainShader = new BitmapShader(gainBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            toneShader.setInputBuffer("gainMap", gainShader);
            // gainScale maps an image point to gain-map pixels: a 4000-pixel-wide image with a
            // 1000-pixel-wide map gives 0.25.
            toneShader.setFloatUniform("gainScale", (float) gainBitmap.getWidth() / bitmap.getWidth(), (float) gainBitmap.getHeight() / bitmap.getHeight());
            toneShader.setFloatUniform("gainSize", gainBitmap.getWidth(), gainBitmap.getHeight());
            // An ALPHA_8 map has one channel, so the shader reads its alpha for all three colours.
            toneShader.setFloatUniform("single", gainBitmap.getConfig() == Bitmap.Config.ALPHA_8 ? 1.0F : 0.0F);

            float[] min = gainMap.getRatioMin();
            float[] max = gainMap.getRatioMax();
            float[] gamma = gainMap.getGamma();
            float[] epsilonSdr = gainMap.getEpsilonSdr();
            float[] epsilonHdr = gainMap.getEpsilonHdr();

            // Logs are passed because the shader interpolates exponents, exp(logMin + share *
            // (logMax - logMin)).
            toneShader.setFloatUniform("logMin", (float) Math.log(min[0]), (float) Math.log(min[1]), (float) Math.log(min[2]));
            toneShader.setFloatUniform("logMax", (float) Math.log(max[0]), (float) Math.log(max[1]), (float) Math.log(max[2]));
            // The shader raises the map value to invGamma, hence the reciprocals.
            toneShader.setFloatUniform("invGamma", 1.0F / gamma[0], 1.0F / gamma[1], 1.0F / gamma[2]);
            toneShader.setFloatUniform("epsSdr", epsilonSdr[0], epsilonSdr[1], epsilonSdr[2]);
            toneShader.setFloatUniform("epsHdr", epsilonHdr[0], epsilonHdr[1], epsilonHdr[2]);

            // Headroom is the largest maximum ratio, at least 1: ratios of 2, 4 and 3 give 4.
            toneShader.setFloatUniform("headroom", Math.max(1.0F, Math.max(max[0], Math.max(max[1], max[2]))));
            toneShader.setFloatUniform("weight", weight);

            ColorSpace bitmapSpace = bitmap.getColorSpace();
            // A bitmap without an RGB colour space is treated as sRGB.
            ColorSpace.Rgb colorSpace = bitmapSpace instanceof ColorSpace.Rgb
                    ? (ColorSpace.Rgb) bitmapSpace
                    : (ColorSpace.Rgb) ColorSpace.get(ColorSpace.Named.SRGB);
            ColorSpace.Rgb linearSrgb = (ColorSpace.Rgb) ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);

            // Rgb.getTransform is the RGB -> XYZ primary matrix, so the products convert between the two spaces
            double[] baseFromLinear = Matrices.conversionRows(linearSrgb.getTransform(), colorSpace.getTransform());
            double[] srgbFromLinear = Matrices.conversionRows(colorSpace.getTransform(), linearSrgb.getTransform());

            toneShader.setFloatUniform("toBase", uniformOf(baseFromLinear)); // linear sRGB -> the picture's own primaries
            toneShader.setFloatUniform("toSrgb", uniformOf(srgbFromLinear)); // the same, back
        } else {
            // No map: a zero weight leaves the plain toned base; the image only fills the unused map input
            toneShader.setInputBuffer("gainMap", new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            toneShader.setFloatUniform("weight", 0.0F);
        }

        // exposure feeds exp2, so a setting of 10 becomes 1 stop, doubling the light; the other
        // settings are percentages, so 50 becomes 0.5.
        toneShader.setFloatUniform("exposure", (float) (settings.exposure / 10.0));
        toneShader.setFloatUniform("contrast", settings.contrast / 100.0F);
        toneShader.setFloatUniform("highlights", settings.highlights / 100.0F);
        toneShader.setFloatUniform("shadows", settings.shadows / 100.0F);
        toneShader.setFloatUniform("saturation", settings.saturation / 100.0F);
        toneShader.setFloatUniform("warmth", settings.warmth / 100.0F);
        toneShader.setFloatUniform("sharpness", settings.sharpness / 100.0F);
        toneShader.setFloatUniform("radius", pixelSize);
        // White 1 caps the SDR tone curve at 1.
        toneShader.setFloatUniform("white", 1.0F);

        Paint paint = this.paint;
        paint.setShader(toneShader);
        return paint;
    }

    // Column-major for setFloatUniform
    private static float[] uniformOf(double[] matrix) {
        float[] uniform = new float[9];
        for (int i = 0; i < 9; i++) {
            // Transposes a row-major 3 by 3: slot 1 takes matrix[3] and slot 3 takes matrix[1],
            // while the diagonal stays put.
            uniform[i] = (float) matrix[(i / 3) + (i % 3) * 3];
        }
        return uniform;
    }
}
