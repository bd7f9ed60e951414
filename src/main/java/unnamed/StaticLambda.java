/*
 * invoke reads no field, so every instance, whatever its kind, returns the same boxed Float 1.0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Kind 8: a complete progress bar's fraction, 1. */
public final class StaticLambda implements Function0 {
    public final byte kind;

    public StaticLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return 1.0F;
    }
}
