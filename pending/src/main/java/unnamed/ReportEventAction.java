package unnamed;

import java.util.ArrayList;

public final class ReportEventAction implements ActionHandler {
    public ArrayList items;
    public long timestamp;
    public String label;
    public ResultMapper sink;

    @Override
    public final Object call() {
        this.sink.map(new ReportEvent(this.items, this.timestamp, null, this.label, ReportDefaults.EMPTY, 92));
        return Unit.INSTANCE;
    }
}
