package unnamed;

import java.util.ArrayList;

/** Dated items from earlier years when none was taken around this day. */
public final class FallbackSelection extends SelectionResult {
    public ArrayList items;
    public int index;
    public int yearsAgo;
}
