package unnamed;

/** Composable footer content, chosen by kind (CaseLambda kind 3: 0). Only the members CaseLambda kind 3 uses; nothing in the build constructs that kind yet. */
public final class FooterContent {
    public final byte kind;
    public Object l;

    public FooterContent(byte kind) {
        this.kind = kind;
    }
}
