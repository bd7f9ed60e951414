package unnamed;

import java.time.YearMonth;

/** Header row of a month in a DateGroups timeline. */
public final class MonthHeader {
    public YearMonth month;
}
