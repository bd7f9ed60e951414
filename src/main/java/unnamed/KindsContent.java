package unnamed;

/** Composable content of the kinds section, chosen by kind (CaseLambda kind 9: 1). Only the members CaseLambda kind 9 uses; nothing in the build constructs that kind yet. */
public final class KindsContent {
    public final byte kind;
    public Object l;
    public Object m;

    public KindsContent(byte kind) {
        this.kind = kind;
    }
}
