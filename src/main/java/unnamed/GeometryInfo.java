package unnamed;

/**
 * Four facts of a laid-out shape, each handed back by one ValueMapper kind (11 bounds, 12 offset,
 * 13 origin, 14 extent).
 */
public final class GeometryInfo {
    public Object bounds;
    public Object offset;
    public Object origin;
    public Object extent;
}
