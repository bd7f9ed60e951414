package unnamed;

/** Composable content of the months section, chosen by kind (CaseLambda kind 9: 0). Only the members CaseLambda kind 9 uses; nothing in the build constructs that kind yet. */
public final class MonthsContent {
    public final byte kind;
    public Object l;
    public Object m;
    public Object n;

    public MonthsContent(byte kind) {
        this.kind = kind;
    }
}
