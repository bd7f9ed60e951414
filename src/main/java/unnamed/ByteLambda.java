package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * No-argument lambdas chosen by kind. 17: CodecHolder.CODEC's default factory, the value read
 * where no LocalProviderModifier provides one: nothing (null).
 */
public final class ByteLambda implements Function0 {
    public final byte kind;

    public ByteLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                return null;
        }
    }
}
