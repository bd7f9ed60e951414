package unnamed;

/** An edited text value: b the packed selection, start in the high 32 bits (CaseLambda kinds 2, 11). Only the members CaseLambda kind 2/11 uses; nothing in the build constructs that kind yet. */
public abstract class EditValue {
    public long b;
}
