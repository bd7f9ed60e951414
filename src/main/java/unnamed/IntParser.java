package unnamed;

import java.util.List;

public final class IntParser {
    private IntParser() {
    }

    /**
     * The month (1 to 12) a word names in DateParser.monthNames, or null. The word must equal one
     * of the month's forms; with fuzzy, a form that starts with the word is enough.
     */
    public static Integer parseMonth(String word, boolean fuzzy) {
        List months = DateParser.monthNames;
        for (int i = 0; i < months.size(); i++) {
            for (Object form : (List) months.get(i)) {
                String name = (String) form;
                if (name.equals(word) || (fuzzy && name.startsWith(word))) {
                    return i + 1;
                }
            }
        }
        return null;
    }
}
