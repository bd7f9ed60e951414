package unnamed;

import androidx.compose.ui.layout.PinnableContainerKt;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Read blocks handed to observeReads; kind picks the branch. Kinds 23 and 25 read the pinnable
 * container around target into result, so a later change of it is observed.
 */
public final class KindedCallback implements Function0 {
    public final byte kind;
    public Ref.ObjectRef result;
    public Object target;

    public KindedCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default: {
                result.element = CompositionLocalConsumerModifierNodeKt.currentValueOf((CompositionLocalConsumerModifierNode) target, PinnableContainerKt.getLocalPinnableContainer());
                return Unit.INSTANCE;
            }
        }
    }
}
