package unnamed;

import java.util.List;

/**
 * Applies the delegate to a list and casts the result to a {@link Serializer}.
 */
public final class ListFunctionWrapper extends ListFunction {
    public ResultMapper delegate;

    @Override
    public final Serializer apply(final List value) {
        // Throws ClassCastException if the delegate returns anything other than a Serializer.
        return (Serializer) (this.delegate.map(value));
    }
}
