package unnamed;

/** The value SupplierState holds: IntSupplier reads q (kind 1) and k (kind 2). */
public class SupplierSnapshot {
    public Object q;
    public Object k;
}
