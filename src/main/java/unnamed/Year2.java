/*
 * Year value wrapper that compares, hashes and prints by its int year.
 */
package unnamed;

public final class Year2 implements DateToken {
    public int year;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Year2)) {
            return false;
        }
        Year2 year2 = (Year2) other;
        int value = this.year;
        int value2 = year2.year;
        return value == value2;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.year);
    }

    @Override
    public final String toString() {
        // Wraps the year with the "Year(year=" prefix and ")" suffix via StringUtils.describe.
        return StringUtils.describe(this.year, "Year(year=", ")");
    }
}
