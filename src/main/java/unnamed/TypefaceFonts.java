/*
 * Shapes the single character "a" with a 10-unit Paint carrying the given typeface, then returns
 * the font the shaper used for the first glyph.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;

/** The Font a system Typeface draws with, found by shaping one character. */
public final class TypefaceFonts {
    private TypefaceFonts() {
    }

    public static Font fromTypeface(android.graphics.Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(10.0f);
        paint.setTypeface(typeface);
        PositionedGlyphs glyphs = TextRunShaper.shapeTextRun("a", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
        // An empty shaping result gives null instead of a font.
        return glyphs.glyphCount() == 0 ? null : glyphs.getFont(0);
    }
}
