/*
 * Creates a GestureNode around the held Function2, and on later bind calls replaces only its
 * handler, so the node's state and its delegated pointer input stay in place. Two factories are
 * equal only when they hold the very same source reference, and the hash follows that source,
 * giving 0 when it is null.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.functions.Function2;

final class BoundFactory extends ElementFactory {

    public Function2 source;

    @Override
    public LocalNode create() {
        Function2 source = this.source;
        GestureNode node = new GestureNode();
        node.handler = source;
        JobKey f0 = JobKey.EQUALITY;
        node.state = new ParcelableMutableState(null, f0);
        PointerInputDispatcher fn = new PointerInputDispatcher((byte) 7);
        fn.data = node;
        // Orders the write of fn.data before fn is handed to delegate, so whoever receives fn sees
        // the node field already set.
        VarHandle.storeStoreFence();
        node.delegate(PointerInputModifiers.create(fn));
        VarHandle.storeStoreFence();
        return node;
    }

    @Override
    public void bind(LocalNode node) {
        ((GestureNode) node).handler = this.source;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoundFactory)) {
            return false;
        }
        return this.source == ((BoundFactory) obj).source;
    }

    @Override
    public int hashCode() {
        Function2 source = this.source;
        return source != null ? source.hashCode() : 0;
    }

    public BoundFactory() {}
}
