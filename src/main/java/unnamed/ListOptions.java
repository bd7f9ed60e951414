package unnamed;

/** Options of a media list: its order c (CaseLambda kind 1). Only the members CaseLambda kind 1 uses; nothing in the build constructs that kind yet. */
public final class ListOptions {
    public SortOrder c;
}
