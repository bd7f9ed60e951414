/*
 * A callback whose behaviour depends on variant. Variant 0 passes index to the target mapper only
 * when it is given true, and then returns Unit. Any other variant inserts the target collection
 * into the given list at index.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.Unit;

public final class CollectionInsertAction implements ResultMapper {

    public final byte variant;
    public Object target;
    public int index;

    public CollectionInsertAction(byte b) {
        this.variant = b;
    }

    @Override // unnamed.ResultMapper
    public final Object map(Object obj) {
        switch (this.variant) {
            case 0:
                if ((Boolean) obj) {
                    ((ResultMapper) this.target).map(Integer.valueOf(this.index));
                }
                return Unit.INSTANCE;
            default:
                // Returns whether addAll changed the list. The target must be a Collection and
                // index must lie in 0..size, or the list throws.
                return Boolean.valueOf(((List) obj).addAll(this.index, (Collection) this.target));
        }
    }
}
