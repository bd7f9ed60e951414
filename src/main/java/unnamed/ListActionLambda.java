package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The selection list's actions over the items in second (MediaActionHandler in first): kind 0
 * moves them to the trash, kind 1 restores them; either clears the selection (third) when done.
 */
public final class ListActionLambda implements Function0 {
    public final byte kind;
    public MediaActionHandler first;
    public List second;
    public SelectionState third;

    public ListActionLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        SelectionState selection = third;
        first.updateSelection(second, kind == 0, () -> {
            selection.clear();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
