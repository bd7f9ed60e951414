package unnamed;

/** The launcher CaseLambda kind 0 publishes: registry Q, key R, contract S. Only the members CaseLambda kind 0 uses; nothing in the build constructs that kind yet. */
public final class RegisteredLauncher {
    public Object Q;
    public Object R;
    public Object S;
}
