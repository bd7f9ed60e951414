package unnamed;

import java.lang.invoke.VarHandle;

/**
 * Element factory for FocusStateNode. Identity equality and a fixed hash make every use compare
 * equal to the single INSTANCE.
 */
final class FocusStateNodeFactory extends ElementFactory {

    public static final FocusStateNodeFactory INSTANCE = new FocusStateNodeFactory();

    public FocusStateNodeFactory() {

    }

    @Override
    public final LocalNode create() {
        final FocusStateNode node = new FocusStateNode();
        // The observer forwards focus changes to the node's onFocusStateChange.
        FocusObserver observer = new FocusObserver(0, new DatabaseTransactionFunction(2, node, FocusStateNode.class, "onFocusStateChange", "onFocusStateChange(Landroidx/compose/ui/focus/FocusState;Landroidx/compose/ui/focus/FocusState;)V", 0, (byte) 0), 9);
        node.attachObserver(observer);
        node.observer = observer;
        VarHandle.storeStoreFence();
        return node;
    }

    @Override
    public final void update(final LocalNode node) {
        final FocusStateNode node2 = (FocusStateNode) node;
    }

    @Override
    public final boolean equals(final Object o) {
        return o == this;
    }

    @Override
    public final int hashCode() {
        return 1019320052;
    }
}
