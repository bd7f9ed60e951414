package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

/** Kind 1: when a shown screen leaves, clears its view model store (StoreOwnerHolder in first). */
public final class DisposableEffectLambda implements ResultMapper {
    public final byte kind;
    public StoreOwnerHolder first;

    public DisposableEffectLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object input) {
        StoreOwnerHolder holder = first;
        return (DisposableEffectResult) () -> holder.store.clear();
    }
}
