package unnamed;

import java.time.LocalDate;

/** Header row of a day in a DateGroups timeline. */
public final class DayHeader {
    public LocalDate date;
}
