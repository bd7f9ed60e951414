package unnamed;

/**
 * The callback a ModifierElement hands to its BoundModifierNode. Nothing in the tree calls it yet,
 * so it declares no members; elements compare it by reference.
 */
public interface ModifierCallback {
}
