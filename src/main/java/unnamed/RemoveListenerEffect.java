package unnamed;

/** What CaseLambda kind 10 hands back to its effect: the holder b and listener c, chosen by kind (14). Only the members CaseLambda kind 10 uses; nothing in the build constructs that kind yet. */
public final class RemoveListenerEffect {
    public final byte kind;
    public Object b;
    public Object c;

    public RemoveListenerEffect(byte kind) {
        this.kind = kind;
    }
}
