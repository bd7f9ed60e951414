/*
 * Decides whether a media item matches a search token and counts matches over the item list. Date
 * tokens compare the item's local date, built from a per-item offset when one is stored and from
 * zone otherwise. Other tokens test place ids, album or folder keys, item categories and
 * normalised path text. countOf caches one count per token, and buildSections hands grouped list
 * entries plus a callback to countOf to a new DateParser.
 */
package unnamed;

import kotlin.collections.EmptySet;
import java.lang.invoke.VarHandle;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class SearchFilter {
    public ArrayList<MediaItem> items; //list of items to search in

    public Map<Long, ItemConfig> infoById; //items info
    /**
     * Maps an item id to the ids that WeekdayToken queries without "s:" are looked up in; an item
     * with no entry counts as having an empty set.
     */
    public HashMap<Long, Set<Long>> tagsById;

    public ArrayList<ListEntry> groups;

    public GeoIndex dateFilter;
    public GeoDataReader locationFilter;

    /**
     * Used by dateOf for items with no stored offset.
     */
    public ZoneId zone;

    public HashMap<DateToken, Integer> countCache; //cached number of matching items per search part


    /**
     * Synchronized because the cache is shared. A later call with an equal token returns the
     * stored count without rescanning items.
     */
    public final synchronized int countOf(DateToken dateToken) {
        dateToken.getClass();
        Integer count = countCache.get(dateToken);

        if (count == null) {
            int count2 = 0;
            if (!items.isEmpty()) {
                int size = items.size();
                int index = 0;
                while (index < size) {
                    MediaItem item = items.get(index);
                    index++;
                    // The counter grows only on a match. Wrapping past Integer.MAX_VALUE to a
                    // negative value throws through throwIndexOverflow.
                    if (matches(item, dateToken) && ++count2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
            }


            count = count2;
            countCache.put(dateToken, count);
        }

        return count;
    }

    public final LocalDate dateOf(MediaItem item) {
        item.getClass();
        ItemConfig info = infoById.get(item.id);
        // Minutes become seconds for the ZoneOffset. An offset of 120 gives +02:00, so an item
        // taken at 23:30 UTC dates to the next day.
        Integer offset = (info != null) ? info.offsetMinutes : null;
        Instant instant = Instant.ofEpochMilli(item.dateTaken);
        LocalDate date;
        if (offset != null)
            date = instant.atOffset(ZoneOffset.ofTotalSeconds(offset * 60)).toLocalDate();
        else
            date = instant.atZone(zone).toLocalDate();

        date.getClass();
        return date;
    }

    public final DateParser buildSections(LocalDate today) {
        final IntRange parser = DateParser.yearRange;
        final ArrayList groups = this.groups;
        final CountOfReference countOf = new CountOfReference(1, this, SearchFilter.class, "countOf", "countOf(Lsh/hnet/gallery/model/SearchPart;)I", 0, (byte) 10);

        DateParser result = new DateParser();
        result.entries = groups;
        result.today = today;
        result.clock = countOf;
        // Groups entries by key in first-seen order, keeping list order inside each group, so keys
        // a, b, a give {a: [first, third], b: [second]}. The groups list itself is handed to the
        // result, not copied.
        LinkedHashMap byCategory = new LinkedHashMap();
        int size = groups.size();

        for (int index = 0; index < size; ++index) {
            Object entry = groups.get(index);
            String category = ((ListEntry) entry).key;
            Object existing = byCategory.get(category);
            Object list;
            if (existing == null) {
                list = new ArrayList();
                byCategory.put(category, list);
            } else {
                list = existing;
            }
            ((List) list).add(entry);
        }
        result.indexByKey = byCategory;

        // Keeps the writes to result's fields ordered before its reference is returned.
        VarHandle.storeStoreFence();

        return result;
    }

    public final boolean matches(MediaItem item, DateToken dateToken) {
        Map<Long, ItemConfig> infoById = this.infoById;
        Objects.checkIndex(0, 8);

        // Tokens are tested by type in this order, and a type not listed reaches
        // Failures.noWhenBranchMatched.
        if (dateToken instanceof Year2) {
            return dateOf(item).getYear() == ((Year2) dateToken).year;
        }
        if (dateToken instanceof YearMonthToken) {
            LocalDate date = dateOf(item);
            YearMonthToken ym = (YearMonthToken) dateToken;
            // A null year in the token matches that month in any year.
            return date.getMonthValue() == ym.month && (ym.year == null || date.getYear() == ym.year);
        }
        if (dateToken instanceof ExactDateToken) {
            return dateOf(item).equals(((ExactDateToken) dateToken).date);
        }
        if (dateToken instanceof TodayToken) {
            ItemConfig itemInfo = infoById.get(item.id);
            // A place token can match only when a location reader is set and the item's places
            // value equals its pointCount.
            if (locationFilter == null || itemInfo == null || itemInfo.places != locationFilter.pointCount) {
                return false;
            }
            TodayToken place = (TodayToken) dateToken;
            int id = place.id;
            // The level picks which of the item's settlement, region or country ids must equal the
            // token id; a null id never matches.
            switch (place.level) {
                case TOWN:
                    return itemInfo.settlement != null && itemInfo.settlement == id;
                case REGION:
                    return itemInfo.region != null && itemInfo.region == id;
                case COUNTRY:
                    return itemInfo.country != null && itemInfo.country == id;
                default:
                    Failures.noWhenBranchMatched();
                    return false;
            }
        }
        if (dateToken instanceof WeekdayToken) {
            String query = ((WeekdayToken) dateToken).text;
            // "s:" queries compare against the item key. Any other query has an optional "u:"
            // removed and is parsed as a user album id, so "u:42" looks up album 42 among the
            // albums holding the item. Text that does not parse matches nothing, and an item in
            // no album matches nothing.
            if (query.startsWith("s:")) {
                return "s:".concat(item.folder().key()).equals(query);
            }
            Number tagId = StringsKt.toLongOrNull(StringsKt.removePrefix(query, "u:"));
            if (tagId == null) {
                return false;
            }
            long code1 = tagId.longValue();
            Set<?> allTags = tagsById.get(item.id);
            if (allTags == null) {
                allTags = EmptySet.INSTANCE;
            }
            return allTags.contains(code1);
        }
        if (dateToken instanceof PatternToken) {
            switch (((PatternToken) dateToken).category) {
                case VIDEOS:
                    return item.isVideo;
                case SCREENSHOTS:
                    Regex screenshotPattern = PhotoVisibilityRules.screenshotsPattern;
                    // The regex must match the whole relativePath, not just part of it.
                    return screenshotPattern.matches(item.relativePath);
                case MOTION:
                    ItemConfig itemInfo = infoById.get(item.id);
                    return (itemInfo != null && itemInfo.motion);
                case HDR:
                    ItemConfig itemInfo2 = infoById.get(item.id);
                    return (itemInfo2 != null && itemInfo2.gainmap);
                case RAW:
                    return Intrinsics.areEqual(item.mimeType, "image/x-adobe-dng");
                case FAVORITES:
                    return item.isFavorite;
            }
            Failures.noWhenBranchMatched();
            return false;
        }
        if (dateToken instanceof RangeToken) {
            Regex pattern = TextNormalizer.pattern;
            // Path and query pass through the same normalisation, and then the query must appear
            // in the path as a case-sensitive substring.
            return StringsKt.contains(TextNormalizer.normalize(item.relativePath), TextNormalizer.normalize(((RangeToken) dateToken).text), false);
        }

        Failures.noWhenBranchMatched();
        return false;
    }
}
