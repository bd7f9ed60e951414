package unnamed;

/** Holds the launcher registered for an activity result (CaseLambda kind 0). Only the members CaseLambda kind 0 uses; nothing in the build constructs that kind yet. */
public final class LauncherHolder {
    public Object a;
}
