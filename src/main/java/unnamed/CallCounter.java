package unnamed;

/** Counts calls in k (CaseLambda kind 6). Only the members CaseLambda kind 6 uses; nothing in the build constructs that kind yet. */
public final class CallCounter {
    public int k;
}
