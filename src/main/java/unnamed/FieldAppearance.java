package unnamed;

/** Holds the node a whose values CaseLambda kind 2 copies. Only the members CaseLambda kind 2 uses; nothing in the build constructs that kind yet. */
public final class FieldAppearance {
    public FieldNode a;
}
