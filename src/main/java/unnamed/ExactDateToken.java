/*
 * A DateToken for one calendar day; equality and hash use only date, so two tokens for the same
 * day match.
 */
package unnamed;

import java.time.LocalDate;
import java.util.Objects;

/** Search token: one day. */
public final class ExactDateToken implements DateToken {
    public LocalDate date;

    @Override
    public boolean equals(Object other) {
        // Two tokens whose dates are both null are equal, and a null date hashes to 0.
        return other instanceof ExactDateToken && Objects.equals(date, ((ExactDateToken) other).date);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(date);
    }
}
