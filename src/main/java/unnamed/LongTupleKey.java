/*
 * An immutable key made of six longs and one object. equals compares the longs pairwise through
 * PackedSize.sameValue and the object through its own equals. hashCode mixes all seven fields, so
 * extra must be non-null for both methods to work.
 */
package unnamed;

public final class LongTupleKey {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;
    public final long fifth;
    public final long sixth;
    public final Object extra;

    public LongTupleKey(long first, long second, long third, long fourth, long fifth, long sixth, Object extra) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof LongTupleKey)) {
            return false;
        }
        LongTupleKey other = (LongTupleKey) obj;
        long otherFirst = other.first;
        // Each long is compared through PackedSize.sameValue rather than ==, so equality follows that function.
        return PackedSize.sameValue(this.first, otherFirst) && PackedSize.sameValue(this.second, other.second) && PackedSize.sameValue(this.third, other.third) && PackedSize.sameValue(this.fourth, other.fourth) && PackedSize.sameValue(this.fifth, other.fifth) && PackedSize.sameValue(this.sixth, other.sixth) && this.extra.equals(other.extra);
    }

    @Override
    public final int hashCode() {
        // The hash starts from first * 31, then folds in second through sixth in order, each
        // through HashUtils.combine with multiplier 31. extra's hash is added at the end.
        return this.extra.hashCode() + HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third), 31, this.fourth), 31, this.fifth), 31, this.sixth);
    }
}
