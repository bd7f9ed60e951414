package unnamed;

/** Holds a {@link Frame}. */
public final class ModifierNodeHolder extends HolderBase {
  /**
   * Public and mutable; nothing here sets it, so it starts null.
   */
  public Frame node;
}
