package unnamed;

import java.util.Comparator;

/**
 * Orders DatedEntry values for ArrangementKind.selectByYear. Kind 16 (within one year): oldest
 * first. Kind 15 (fallback): closest to the anniversary first, then the more recent year, then
 * oldest first.
 */
public final class EntryComparator implements Comparator<Object> {
    public final byte kind;

    public EntryComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        DatedEntry first = (DatedEntry) a;
        DatedEntry second = (DatedEntry) b;
        if (this.kind == 15) {
            int byDays = Integer.compare(first.daysOff, second.daysOff);
            if (byDays != 0) {
                return byDays;
            }
            int byYear = Integer.compare(second.year, first.year);
            if (byYear != 0) {
                return byYear;
            }
        }
        return Long.compare(first.item.dateTaken, second.item.dateTaken);
    }
}
