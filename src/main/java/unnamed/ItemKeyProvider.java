package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Item-key lambdas of a lazy list, chosen by kind. Kind 13: the key of the item at an index is
 * mapper applied to items[index] (the places list of UiActionLambda 3 keys each site card).
 */
public final class ItemKeyProvider implements Function1 {
    public Function1 mapper;
    public List items;
    public final byte kind;

    public ItemKeyProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index) {
        switch (this.kind) {
            default: {
                return this.mapper.invoke(this.items.get(((Number) index).intValue()));
            }
        }
    }
}
