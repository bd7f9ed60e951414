package unnamed;

import java.util.List;

/**
 * One reported event (ReportEventAction): the items, when, an optional source, a label and its
 * extras. defaultsMask marks the arguments the caller left at their defaults (bit i: argument i).
 */
public final class ReportEvent {
    public final List items;
    public final long timestamp;
    public final Object source;
    public final String label;
    public final ReportDefaults extras;

    public ReportEvent(List items, long timestamp, Object source, String label, ReportDefaults extras, int defaultsMask) {
        this.items = items;
        this.timestamp = timestamp;
        this.source = source;
        this.label = label;
        this.extras = extras;
    }
}
