/*
 * Holds a single pointer input change in a style holder subclass.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputChange;

/** Holds a {@link PointerInputChange}. */
public final class ModifierNodeHolder extends BaseStyleHolder {
  public PointerInputChange node;
}
