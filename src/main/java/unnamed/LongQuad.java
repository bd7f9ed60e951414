/*
 * Holds four long values that are compared field by field through PackedSize.sameValue. hashCode
 * builds one int from all four fields: first's hash times 31, then second and third passed through
 * HashUtils.combine with 31, then fourth's hash added last.
 */
package unnamed;

public final class LongQuad {
    public long first;
    public long second;
    public long third;
    public long fourth;

    public LongQuad() {}

    /**
     * Fields are compared with PackedSize.sameValue rather than ==; hashCode must give equal
     * hashes to any quads it calls equal.
     */
    @Override
    public boolean equals(Object other) {
        // Identity skips the four comparisons, and null or a non-LongQuad gives false before any
        // cast.
        return this == other
                || (other != null && other instanceof LongQuad
                        && PackedSize.sameValue(this.first, ((LongQuad) other).first)
                        && PackedSize.sameValue(this.second, ((LongQuad) other).second)
                        && PackedSize.sameValue(this.third, ((LongQuad) other).third)
                        && PackedSize.sameValue(this.fourth, ((LongQuad) other).fourth));
    }

    @Override
    public int hashCode() {
        int hash = HashUtils.combine(HashUtils.combine(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
        return Long.hashCode(this.fourth) + hash;
    }
}
