/*
 * When invoked, builds a ReportEvent from items, timestamp and label, with null and
 * ReportDefaults.EMPTY for other arguments, passes it to sink.map, and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import kotlin.Unit;

public final class ReportEventAction implements Function0 {
    public ArrayList items;
    public long timestamp;
    public String label;
    public ResultMapper sink;

    @Override
    public final Object invoke() {
        this.sink.map(new ReportEvent(this.items, this.timestamp, null, this.label, ReportDefaults.EMPTY, 92));
        return Unit.INSTANCE;
    }
}
