package unnamed;

import java.util.List;

/**
 * One phrase of a search query: the words start (inclusive) to end (exclusive), their text, the
 * tokens it may stand for in ranking order, and the index of the chosen one.
 */
public final class TokenMatch {
    public final int start;
    public final int end;
    public final String text;
    public final List options;
    public final int selectedIndex;

    public TokenMatch(int start, int end, String text, List options, int selectedIndex) {
        this.start = start;
        this.end = end;
        this.text = text;
        this.options = options;
        this.selectedIndex = selectedIndex;
    }
}
