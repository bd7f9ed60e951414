package unnamed;

/** A measured layout with its packed line extents e (CaseLambda kind 6). Only the members CaseLambda kind 6 uses; nothing in the build constructs that kind yet. */
public final class MeasuredLines {
    public PackedLines e;
}
