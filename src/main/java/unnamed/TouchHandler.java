/*
 * Contract for a pointer-input node. Implementers supply update, which receives a classifier, the
 * pointer event pass and a timestamp, and onDetached. By default onStart does nothing, canDrop
 * returns false, and getMinSize returns a bounds expansion of zero on all four sides.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.TouchBoundsExpansionKt;

/**
 * By default both onDensityChange and onReset just call onDetached.
 */
public interface TouchHandler extends DelegatableNode {

    void update(final PointerEventClassifier pointerState, final PointerEventPass kind, final long timestamp);

    default void onStart() { }

    @Override
    default void onDensityChange() { onDetached(); }

    default boolean canDrop() { return false; }

    void onDetached();

    default void onReset() { onDetached(); }

    default long getMinSize() {
        return TouchBoundsExpansionKt.TouchBoundsExpansion(0, 0, 0, 0);
    }
}
