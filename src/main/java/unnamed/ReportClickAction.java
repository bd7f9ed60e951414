package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The click of a media cell (ListItemComposable 0): hands the handler a request to open the
 * clicked item among the list's items, titled with the list's label.
 */
public final class ReportClickAction implements Function0 {
    public Function1 handler;
    public List items;
    public long itemId;
    public String label;

    @Override
    public final Object invoke() {
        handler.invoke(new ItemActionRequest(items, itemId, null, label, null, 0));
        return Unit.INSTANCE;
    }
}
