package unnamed;

import java.util.ArrayList;

/** Items taken around this day in earlier years, picked round-robin across the years. */
public final class GroupedSelection extends SelectionResult {
    public ArrayList items;
    public int index;
    public int yearsAgo;
}
