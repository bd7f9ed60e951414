package unnamed;

import android.graphics.Typeface;

/** TypefaceResult's companion: the result for a mapped typeface name. */
public final class TypefaceResultCompanion {
    private TypefaceResultCompanion() {
    }

    /** The system typeface of that name, or null when there is no name. */
    public static TypefaceResult fromName(String name) {
        if (name == null) {
            return null;
        }
        return new TypefaceResult(Typeface.create(name, Typeface.NORMAL));
    }
}
