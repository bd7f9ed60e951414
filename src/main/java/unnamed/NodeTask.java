package unnamed;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.relocation.BringIntoViewModifierNodeKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine bodies launched for a node; kind picks the branch. Kind 5 brings the node into view
 * (DatabaseTransactionFunction kind 1, on gaining focus).
 */
public final class NodeTask implements Function2 {
    public final Object target;
    public final byte kind;

    public NodeTask(Object target, Continuation continuation, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (kind) {
            default:
                return BringIntoViewModifierNodeKt.bringIntoView((DelegatableNode) target, null, (Continuation) continuation);
        }
    }
}
