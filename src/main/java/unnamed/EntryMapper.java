package unnamed;

import java.time.LocalDate;
import java.time.Year;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import kotlin.jvm.functions.Function1;

/**
 * Dates an item for ArrangementKind.selectByYear, or gives null when it does not fit. The date is
 * the item's local date (its stored offset, else zone), measured against the nearest anniversary
 * of today in an earlier year (Feb 29 falls on Feb 28 in other years). Kind 1 keeps items taken on
 * the anniversary itself; kind 0 keeps items within 8 days of it, the window the anniversary query
 * reads.
 */
public final class EntryMapper implements Function1<Object, Object> {
    public final byte kind;
    public ZoneId zone;
    public Function1 lookup;
    public LocalDate today;

    public EntryMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        MediaItem item = (MediaItem) obj;
        LocalDate date = TimelineAdapter.toLocalDate2(item, zone, (Integer) lookup.invoke(item.id));
        // A date near New Year may belong to the anniversary of the year before or after.
        int year = 0;
        long daysOff = Long.MAX_VALUE;
        for (int y = date.getYear() - 1; y <= date.getYear() + 1 && y < today.getYear(); y++) {
            LocalDate anniversary;
            if (today.getMonthValue() == 2 && today.getDayOfMonth() == 29 && !Year.isLeap(y)) {
                anniversary = LocalDate.of(y, 2, 28);
            } else {
                anniversary = today.withYear(y);
            }
            long days = Math.abs(ChronoUnit.DAYS.between(anniversary, date));
            if (days < daysOff) {
                daysOff = days;
                year = y;
            }
        }
        if (daysOff > (this.kind == 1 ? 0 : 8)) {
            return null;
        }
        return new DatedEntry(year, item, (int) daysOff);
    }
}
