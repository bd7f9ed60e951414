/*
 * Modifier element whose only state is a FocusScope. It copies that scope into a new
 * FocusPropertiesNode on create and reassigns it on an existing node on update; equality compares
 * the scope.
 */
package unnamed;

import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.node.ModifierNodeElement;
import kotlin.jvm.internal.Intrinsics;

/** Element that attaches focus properties. */
final class FocusPropertiesElement extends ModifierNodeElement {
  public FocusScope scope;

  public FocusPropertiesElement() {}

  @Override
  public final Node create() {
    FocusScope scope = this.scope;
    FocusPropertiesNode node = new FocusPropertiesNode();
    node.scope = scope;
    return node;
  }

  @Override
  public final void update(Node node) {
    ((FocusPropertiesNode) node).scope = scope;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FocusPropertiesElement)) {
      return false;
    }
    FocusPropertiesElement other = (FocusPropertiesElement) obj;
    // A null-safe comparison, so two elements with null scopes are equal.
    if (!Intrinsics.areEqual(scope, other.scope)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Hashes the scope's block rather than the scope itself, and needs scope to be non-null.
    return scope.block.hashCode();
  }

  @Override
  public final String toString() {
    return "FocusPropertiesElement(scope=" + scope + ")";
  }
}
