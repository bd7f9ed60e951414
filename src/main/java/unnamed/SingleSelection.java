package unnamed;

import java.time.LocalDate;

/** One item with no usable year, and the date it resolves to. */
public final class SingleSelection extends SelectionResult {
    public MediaItem item;
    public LocalDate date;
}
