package unnamed;

import java.util.ArrayList;

/** Place names of a media item's fact row (ItemConfig) for the info panel. */
public final class PlaceHelpers {
    private PlaceHelpers() {
    }

    /**
     * The name of the town the fact was resolved to, in language; full adds its region and country
     * (the names joined by ", ", empty and repeated names left out). Null without a fact, when the
     * fact was resolved against other places data (a different point count), or with no name.
     */
    public static String resolve(GeoDataReader reader, ItemConfig config, NameLanguage language, boolean full) {
        if (config == null || config.places != reader.pointCount) {
            return null;
        }
        ArrayList<String> names = new ArrayList<>();
        if (config.settlement != null) {
            names.add(reader.townNameAt(config.settlement, language));
        }
        if (full && config.region != null) {
            names.add(reader.regionNameAt(config.region, language));
        }
        if (full && config.country != null) {
            names.add(reader.countryNameAt(config.country, language));
        }
        ArrayList<String> shown = new ArrayList<>();
        for (String name : names) {
            if (!name.isEmpty() && !shown.contains(name)) {
                shown.add(name);
            }
        }
        return shown.isEmpty() ? null : String.join(", ", shown);
    }
}
