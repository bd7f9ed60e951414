package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Key function chosen by kind. Kind 24 (SuspendStep 11, search suggestions): a suggestion token
 * is its own key (tokens compare by value), so the counts are looked up for the token itself.
 */
public final class ItemKeyFn implements Function1 {
    public final byte kind;

    public ItemKeyFn(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return item;
    }
}
