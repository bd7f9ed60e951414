package unnamed;

/** Scroll label state: c = label by year only (CaseLambda kind 1). Only the members CaseLambda kind 1 uses; nothing in the build constructs that kind yet. */
public final class LabelState {
    public boolean c;
}
