package unnamed;

import androidx.compose.ui.focus.FocusTargetModifierNode;
import androidx.compose.ui.layout.PinnableContainer;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.ObserverModifierNode;
import androidx.compose.ui.node.ObserverModifierNodeKt;
import kotlin.jvm.internal.Ref;

/**
 * Node that keeps its place pinned in the surrounding pinnable container while focused (see
 * DatabaseTransactionFunction kind 0); observer is the focus target that reports the changes.
 */
public final class FocusStateNode extends DelegatingNode implements CompositionLocalConsumerModifierNode, ObserverModifierNode {
    public PinnableContainer.PinnedHandle subscription;
    public FocusTargetModifierNode observer;

    public final void attachObserver(FocusTargetModifierNode observer) {
        delegate(observer);
    }

    /** A new container while pinned moves the pin to it. */
    @Override
    public void onObservedReadsChanged() {
        PinnableContainer.PinnedHandle pinned = subscription;
        if (pinned != null) {
            Ref.ObjectRef ref = new Ref.ObjectRef();
            KindedCallback callback = new KindedCallback((byte) 23);
            callback.result = ref;
            callback.target = this;
            ObserverModifierNodeKt.observeReads(this, callback);
            PinnableContainer container = (PinnableContainer) ref.element;
            pinned.release();
            subscription = container != null ? container.pin() : null;
        }
    }
}
