/*
 * Mutable holder for two Slot references, each null until assigned.
 */
package unnamed;

public final class PairHolder {
    public Slot first;
    public Slot second;
}
