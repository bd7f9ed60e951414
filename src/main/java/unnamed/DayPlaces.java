package unnamed;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Ref;

/**
 * Place counts of a DateGroups timeline (DataSuspendLambda kind 3): each item's place index, and
 * the flush that files a finished day's counts under its date.
 */
public final class DayPlaces {
    private DayPlaces() {
    }

    /**
     * The settlement index of config, when it was resolved against the places data of reader
     * (same point count); null without a config, without places data or when it is stale.
     */
    public static Integer placeIndex(ItemConfig config, GeoDataReader reader) {
        if (config == null || reader == null || config.places != reader.pointCount) {
            return null;
        }
        return config.settlement;
    }

    /** Files the counts of the current day under its date; a null date or no counts adds nothing. */
    public static void flush(Ref.ObjectRef key, Ref.ObjectRef groupCounts, HashMap index) {
        Object date = key.element;
        Map counts = (Map) groupCounts.element;
        if (date != null && counts != null && !counts.isEmpty()) {
            index.put(date, counts);
        }
    }
}
