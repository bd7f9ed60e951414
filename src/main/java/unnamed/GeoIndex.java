package unnamed;

import java.util.List;

/** The places the media fall in: countries, each with its regions and towns (ids of the places data). */
public final class GeoIndex {
    public List countries;
}
