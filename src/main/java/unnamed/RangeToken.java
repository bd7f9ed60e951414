/*
 * A folder-path token compared by text alone: equal paths, or two null texts, give equal tokens
 * with equal hashes.
 */
package unnamed;

import java.util.Objects;

/** Search token: a folder path. */
public final class RangeToken implements DateToken {
    public String text;

    @Override
    public boolean equals(Object other) {
        return other instanceof RangeToken && Objects.equals(text, ((RangeToken) other).text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }
}
