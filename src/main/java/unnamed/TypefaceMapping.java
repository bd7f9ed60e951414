package unnamed;

/** A family map entry: the name of the system typeface a family maps to. */
public final class TypefaceMapping {
    public final String typefaceName;

    public TypefaceMapping(String typefaceName) {
        this.typefaceName = typefaceName;
    }
}
