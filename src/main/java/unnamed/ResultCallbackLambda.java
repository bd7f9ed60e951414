package unnamed;

/** The result callback of CaseLambda kind 0: l holds the state whose value is the current result handler. Only the members CaseLambda kind 0 uses; nothing in the build constructs that kind yet. */
public final class ResultCallbackLambda {
    public final byte kind;
    public Object l;

    public ResultCallbackLambda(byte kind) {
        this.kind = kind;
    }
}
