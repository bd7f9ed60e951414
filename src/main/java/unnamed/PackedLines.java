package unnamed;

/** Packed line extents: d() lines, c(i) the packed extents of line i (CaseLambda kind 6). Only the members CaseLambda kind 6 uses; nothing in the build constructs that kind yet. */
public interface PackedLines {

    int d();

    long c(int index);
}
