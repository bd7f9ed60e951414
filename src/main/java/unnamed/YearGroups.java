package unnamed;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The first tier of ArrangementKind.selectByYear: entries taken round-robin over the years. */
public final class YearGroups {
    public LocalDate date;
    public ArrayList entries;
    public List years;
}
