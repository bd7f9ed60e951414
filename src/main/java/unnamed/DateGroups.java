package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A date-grouped timeline (TimelineAdapter.invoke): rows are MonthHeader or DayHeader rows, each
 * followed by the ItemEntry rows of that month or day; positions maps a media id to its row.
 */
public final class DateGroups {
    public final List rows;
    public final Map positions;
    public final boolean byMonth;

    public DateGroups(List rows, Map positions, boolean byMonth) {
        this.rows = rows;
        this.positions = positions;
        this.byMonth = byMonth;
    }
}
