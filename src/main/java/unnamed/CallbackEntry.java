package unnamed;

/** A registered callback (a) with its contract (b) (CaseLambda kind 0). Only the members CaseLambda kind 0 uses; nothing in the build constructs that kind yet. */
public final class CallbackEntry {
    public Object a;
    public Object b;
}
