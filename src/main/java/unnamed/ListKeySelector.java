package unnamed;

/** Key selector of a list's items, chosen by kind (CaseLambda kind 8: 13, default kind: 13). Only the members CaseLambda kind 8 and the default uses; nothing in the build constructs that kind yet. */
public final class ListKeySelector {
    public final byte kind;

    public ListKeySelector(byte kind) {
        this.kind = kind;
    }
}
