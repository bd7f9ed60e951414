/*
 * ListFunction whose resolve returns the stored serializer whatever arguments it is given.
 * Equality and hash follow that serializer, so two holders with equal serializers are equal.
 */
package unnamed;

import java.util.List;
import kotlinx.serialization.KSerializer;

public final class ValueHolder2 extends ListFunction {
    public KSerializer value;

    @Override
    public final KSerializer resolve(List args) {
        // Ignore arguments
        return value;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ValueHolder2 &&
                ((ValueHolder2) other).value.equals(value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
