package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Ref;

/**
 * Place counts of a DateGroups timeline (DataSuspendLambda kind 3): each item's place index, and
 * the flush that files a finished day's places under its date.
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

    /**
     * Files the current day's places under its date as the ids the header names (GalleryScreen):
     * the two with the most items, most first (ties by id); a null date or no counts adds nothing.
     */
    public static void flush(Ref.ObjectRef key, Ref.ObjectRef groupCounts, HashMap index) {
        Object date = key.element;
        Map<Integer, Integer> counts = (Map<Integer, Integer>) groupCounts.element;
        if (date != null && counts != null && !counts.isEmpty()) {
            List<Map.Entry<Integer, Integer>> places = new ArrayList<>(counts.entrySet());
            places.sort((a, b) -> !a.getValue().equals(b.getValue()) ? b.getValue() - a.getValue() : a.getKey() - b.getKey());
            int[] ids = new int[Math.min(2, places.size())];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = places.get(i).getKey();
            }
            index.put(date, ids);
        }
    }
}
