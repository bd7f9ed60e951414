package unnamed;

import java.util.Objects;

/** Search token: a month (1-12), in one year or, with a null year, in every year. */
public final class YearMonthToken implements DateToken {
    public final int month;
    public final Integer year;

    public YearMonthToken(int month, Integer year) {
        this.month = month;
        this.year = year;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof YearMonthToken && month == ((YearMonthToken) other).month
                && Objects.equals(year, ((YearMonthToken) other).year);
    }

    @Override
    public int hashCode() {
        return month * 31 + Objects.hashCode(year);
    }
}
