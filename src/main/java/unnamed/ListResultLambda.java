package unnamed;

import java.util.List;
import kotlin.Unit;

/** Kind 8: marks the items in second favourite or not, as the Boolean it is given says, then clears the selection (third). */
public final class ListResultLambda implements ResultMapper {
    public final byte kind;
    public MediaActionHandler first;
    public List second;
    public SelectionState third;

    public ListResultLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object input) {
        first.setFavorite(second, (Boolean) input);
        third.clear();
        return Unit.INSTANCE;
    }
}
