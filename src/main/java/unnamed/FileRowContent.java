package unnamed;

/** Composable content of the "file" row, chosen by kind (CaseLambda kind 8: 17). Only the members CaseLambda kind 8 uses; nothing in the build constructs that kind yet. */
public final class FileRowContent {
    public final byte kind;
    public Object l;
    public Object m;
    public Object n;

    public FileRowContent(byte kind) {
        this.kind = kind;
    }
}
