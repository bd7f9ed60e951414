package unnamed;

/** Composable content of a section, chosen by kind (CaseLambda kinds 3 and 9: 5 and 9). Only the members CaseLambda kind 3/9 uses; nothing in the build constructs that kind yet. */
public final class SectionContent {
    public final byte kind;
    public Object l;
    public Object m;
    public Object n;
    public Object o;

    public SectionContent(byte kind) {
        this.kind = kind;
    }
}
