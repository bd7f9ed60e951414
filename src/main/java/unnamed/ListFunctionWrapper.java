package unnamed;

import kotlinx.serialization.KSerializer;
import java.util.List;

/**
 * Applies the delegate to a list and casts the result to a {@link KSerializer}.
 */
public final class ListFunctionWrapper extends ListFunction {
    public ResultMapper delegate;

    @Override
    public final KSerializer resolve(final List value) {
        // Throws ClassCastException if the delegate returns anything other than a KSerializer.
        return (KSerializer) (this.delegate.map(value));
    }
}
