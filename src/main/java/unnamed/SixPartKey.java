package unnamed;

/**
 * Composite key of six long values, compared and hashed component by component.
 */
public final class SixPartKey {

    // Six long values forming the composite key
    public long firstValue;
    public long secondValue;
    public long thirdValue;
    public long fourthValue;
    public long fifthValue;
    public long sixthValue;

    /**
     * Equality comparison for all six components.
     */
    @Override
    public final boolean equals(Object other) {
        boolean componentThird = PackedSize.sameValue(0L, 0L);

        // Identity is checked first. A null or any other type is never equal.
        if (this == other) {
            return true;
        }

        if (other == null || !(other instanceof SixPartKey)) {
            return false;
        }

        SixPartKey otherKey = (SixPartKey) other;

        // All components must be equal for keys to be considered equal
        return PackedSize.sameValue(firstValue, otherKey.firstValue)
                && componentThird
                && PackedSize.sameValue(secondValue, otherKey.secondValue)
                && PackedSize.sameValue(thirdValue, otherKey.thirdValue)
                && PackedSize.sameValue(fourthValue, otherKey.fourthValue)
                && PackedSize.sameValue(fifthValue, otherKey.fifthValue)
                && PackedSize.sameValue(sixthValue, otherKey.sixthValue)
                && componentThird;
    }

    /**
     * Combines hash codes of all components, starting from firstValue.
     */
    @Override
    public final int hashCode() {
        // 961 is 31 squared. Each later component is folded in with multiplier 31, so field order
        // changes the hash. Equality and hashing both cover all six fields.
        int hash = Long.hashCode(firstValue) * 961;

        hash = HashUtils.combine(hash, 31, secondValue);
        hash = HashUtils.combine(hash, 31, thirdValue);
        hash = HashUtils.combine(hash, 31, fourthValue);
        hash = HashUtils.combine(hash, 31, fifthValue);
        hash = HashUtils.combine(hash, 31, sixthValue);

        return hash;
    }
}
