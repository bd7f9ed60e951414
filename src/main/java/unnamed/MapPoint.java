package unnamed;

/** A located media item on the places map: its id and its Web Mercator position in the unit square. */
public final class MapPoint {
    public long id;
    public double x;
    public double y;
}
