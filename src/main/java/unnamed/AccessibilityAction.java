/*
 * Pairs an accessibility label with an action function and gives the pair value semantics. Two
 * instances are equal when both the label and the action match under null-tolerant checks, and the
 * hash combines the same two fields.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

public final class AccessibilityAction {
    public final String label;
    public final Function action;

    public AccessibilityAction(String label, Function action) {
        this.label = label;
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessibilityAction)) {
            return false;
        }
        AccessibilityAction other = (AccessibilityAction) obj;
        if (!Intrinsics.areEqual(this.label, other.label)) {
            return false;
        }
        return Intrinsics.areEqual(this.action, other.action);
    }

    @Override
    public final int hashCode() {
        // A null field adds 0. The label hash is multiplied by 31 and the action hash is added, so
        // a label hash of 2 with a null action gives 62.
        int hashCode = (this.label == null ? 0 : this.label.hashCode()) * 31;
        return hashCode + (this.action == null ? 0 : this.action.hashCode());
    }

    @Override
    public final String toString() {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ")";
    }
}
