/*
 * Holds one Typeface, fixed at construction because the field is final.
 */
package unnamed;

import android.graphics.Typeface;

/** A resolved typeface. */
public final class TypefaceResult {
    public final Typeface typeface;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
    }
}
