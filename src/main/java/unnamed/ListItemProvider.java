package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Builds the item at an index in a scope (ActionDispatcher2 12): the content function applied to
 * the scope and the index.
 */
public final class ListItemProvider {
    public final Object scope;
    public final Function2 content;

    public ListItemProvider(Object scope, Function2 content) {
        this.scope = scope;
        this.content = content;
    }

    public final Object resolve(Integer index, Object scope) {
        return this.content.invoke(scope, index);
    }
}
