package unnamed;

/**
 * Mutable holder for two results. Both fields are null until assigned.
 */
public final class ResultHolder {
    public PrimaryAttrs first;
    public DensityProvider second;
}
