package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;

/** The default typeface for a style, used when a family has no mapped typeface. */
public final class DefaultTypefaces {
    private DefaultTypefaces() {
    }

    /**
     * The default typeface in the descriptor's weight and slant; without allowSynthetic only the
     * four built-in styles (normal/bold, upright/italic) are used, so nothing is synthesised.
     */
    public static TypefaceResult resolve(FontStyle descriptor, boolean allowSynthetic) {
        final boolean italic = descriptor.getSlant() == FontStyle.FONT_SLANT_ITALIC;
        if (allowSynthetic) {
            return new TypefaceResult(Typeface.create(Typeface.DEFAULT, descriptor.getWeight(), italic));
        }
        final boolean bold = descriptor.getWeight() >= FontStyle.FONT_WEIGHT_BOLD;
        final int style = bold ? (italic ? Typeface.BOLD_ITALIC : Typeface.BOLD) : (italic ? Typeface.ITALIC : Typeface.NORMAL);
        return new TypefaceResult(Typeface.defaultFromStyle(style));
    }
}
