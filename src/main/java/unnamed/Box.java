/*
 * Immutable four-edge float rectangle with value equality, a matching hash and a labelled
 * toString.
 */
package unnamed;

public final class Box {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Box(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Box)) {
            return false;
        }
        Box rect = (Box) object;
        // Float.compare makes NaN equal to NaN and tells 0.0 from -0.0, so two boxes that differ
        // only in a signed zero are unequal.
        return Float.compare(this.left, rect.left) == 0 && Float.compare(this.top, rect.top) == 0 && Float.compare(this.right, rect.right) == 0 && Float.compare(this.bottom, rect.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds left, top, right and bottom, in that order, through HashUtils.combine, using
        // per-field float hashes that agree with the Float.compare equality above.
        return Float.hashCode(this.bottom) + HashUtils.combine(this.right, HashUtils.combine(this.top, Float.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return StringUtils.startBuilder("Box(left=", this.left, ", top=", this.top, ", right=").append(this.right).append(", bottom=").append(this.bottom).append(")")
                .toString();
    }
}
