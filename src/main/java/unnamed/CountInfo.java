package unnamed;

import java.time.LocalDate;
import java.util.Objects;

/** The timeline row the fast scroller last brought to the top of the grid, and its date. */
public final class CountInfo {
    public final int row;
    public final LocalDate date;

    public CountInfo(int row, LocalDate date) {
        this.row = row;
        this.date = date;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CountInfo && row == ((CountInfo) other).row && Objects.equals(date, ((CountInfo) other).date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(row, date);
    }
}
