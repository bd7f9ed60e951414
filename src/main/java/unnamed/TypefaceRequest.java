package unnamed;

import android.graphics.fonts.FontStyle;

/** One typeface to resolve: a family name looked up in the family map, and the style to fall back to. */
public final class TypefaceRequest {
    public final String familyName;
    public final FontStyle descriptor;

    public TypefaceRequest(String familyName, FontStyle descriptor) {
        this.familyName = familyName;
        this.descriptor = descriptor;
    }

    /** The key the family map is keyed by. */
    public Object lookupKey() {
        return familyName;
    }
}
