package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Default-value factories chosen by kind. Kind 21 is LazyHolder.lazyValue's default: the local has
 * no value of its own, so reading it where nothing provides it is an error.
 */
public final class ValueFactory implements Function0 {
    public final byte kind;

    public ValueFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new IllegalStateException("CompositionLocal lazyValue not present");
    }
}
