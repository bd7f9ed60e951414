/*
 * Builds the disposal of a pinnable item's DisposableEffect, which undoes the item's pins when the
 * effect leaves.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import kotlin.jvm.functions.Function1;

/**
 * DisposableEffect blocks chosen by kind.
 * Kind 11 (providePinnableItem): when the item leaves the composition, every pin it still holds
 * is released.
 */
public final class ItemDisposer implements Function1<DisposableEffectScope, DisposableEffectResult> {
    public final byte kind;
    public PinnableItem item;

    public ItemDisposer(byte kind) {
        this.kind = kind;
    }

    @Override
    public DisposableEffectResult invoke(DisposableEffectScope scope) {
        if (this.kind == 11) {
            // The item is copied into a local when the effect runs, so disposal releases that item
            // even if the field is set again later.
            final PinnableItem pinned = this.item;
            return new DisposableEffectResult() {
                @Override
                public void dispose() {
                    // The pin count is read once before the loop, so pins counting down during
                    // release don't cut the loop short; 3 pins give 3 releases.
                    int count = pinned.getPinsCount();
                    for (int i = 0; i < count; i++) {
                        pinned.release();
                    }
                }
            };
        }
        throw new IllegalStateException("ItemDisposer kind " + this.kind);
    }
}
