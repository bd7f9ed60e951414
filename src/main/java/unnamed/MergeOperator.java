/*
 * A two-argument function whose behavior is chosen by a byte kind fixed at construction. Two
 * shared instances, ZERO_KIND and ONE_KIND, cover kinds 0 and 1.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.semantics.AccessibilityAction;
import kotlin.Function;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 maps a Color to an Integer, or to FALSE when its value is 16. Any other kind merges two
 * AccessibilityAction values.
 */
public final class MergeOperator implements Function2 {
    public static final MergeOperator ZERO_KIND = new MergeOperator((byte) 0);
    public static final MergeOperator ONE_KIND = new MergeOperator((byte) 1);
    public final byte kind;

    public MergeOperator(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                SaverScope receiver = (SaverScope) first;
                long color = ColorOps.unbox(second);
                // The second argument is unboxed to a long color. An unboxed value of 16 yields
                // Boolean.FALSE, and any other value yields its ARGB int boxed as an Integer.
                return color == 16 ? Boolean.FALSE : Integer.valueOf(ColorOps.toArgb(color));
            default:
                AccessibilityAction parentAction = (AccessibilityAction) first;
                AccessibilityAction childAction = (AccessibilityAction) second;
                String label = childAction.getLabel();
                // The parent's label wins when the parent is non-null and has a label. If the
                // parent is null or its label is null, the child's label is used. The assignment
                // inside the condition is what picks up the parent's value.
                if (parentAction != null && (label = parentAction.getLabel()) == null) {
                    label = childAction.getLabel();
                }
                Function action = childAction.getAction();
                // Action selection follows the same rule as the label, so the label and the action
                // can come from different sides.
                if (parentAction != null && (action = parentAction.getAction()) == null) {
                    action = childAction.getAction();
                }
                return new AccessibilityAction(label, action);
        }
    }
}
