package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The select-all toggle of SelectionComponents.SelectionButtons (kind 1): when every item is
 * already selected it drops them from the selection, otherwise it selects them all. The fields are
 * set by the caller before the lambda is handed on.
 */
public final class ToggleAllLambda implements Function0 {
    public SelectionState state;
    public boolean allSelected;
    public List items;
    public final byte kind;

    public ToggleAllLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (allSelected) {
            state.getSelectedIds().removeAll(items);
        } else {
            state.getSelectedIds().addAll(items);
        }
        return Unit.INSTANCE;
    }
}
