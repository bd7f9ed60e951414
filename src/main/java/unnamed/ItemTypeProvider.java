package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Content-type lambdas of a lazy list, chosen by kind. Kind 3: every item at an index of items has
 * the null content type (the places list of UiActionLambda 3 gives its site cards no type).
 */
public final class ItemTypeProvider implements Function1 {
    public List items;
    public final byte kind;

    public ItemTypeProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index) {
        switch (this.kind) {
            default: {
                this.items.get(((Number) index).intValue());
                return null;
            }
        }
    }
}
