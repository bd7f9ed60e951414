package unnamed;

/** What CaseLambda kind 0 hands back to its effect: the launcher holder b. Only the members CaseLambda kind 0 uses; nothing in the build constructs that kind yet. */
public final class UnregisterEffect {
    public final byte kind;
    public Object b;

    public UnregisterEffect(byte kind) {
        this.kind = kind;
    }
}
