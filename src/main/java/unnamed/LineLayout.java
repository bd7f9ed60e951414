package unnamed;

/** A line layout with its orientation t (CaseLambda kind 6). Only the members CaseLambda kind 6 uses; nothing in the build constructs that kind yet. */
public final class LineLayout {
    public LineOrientation t;
}
