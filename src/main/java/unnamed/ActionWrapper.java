package unnamed;

/** Wraps a remembered action for Ops.chain. kind 7 is the one ContentComposer builds. */
public final class ActionWrapper {
    public final byte kind;
    public Action action;

    public ActionWrapper(byte kind) {
        this.kind = kind;
    }
}
