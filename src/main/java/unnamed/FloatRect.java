/*
 * Immutable axis-aligned float rectangle given by its four edges, with geometry queries and
 * conversions to points and sizes packed into one long. Every method returns a new instance or a
 * value and leaves the receiver unchanged.
 */
package unnamed;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class FloatRect {
    public static final FloatRect EMPTY = new FloatRect(0.0f, 0.0f, 0.0f, 0.0f);
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Mask bits 1, 4 and 8 keep the receiver's left, right and bottom in place of the given value,
     * while top is always taken from the receiver. Example: mask 9 keeps the old left and bottom
     * and uses the given right.
     */
    public static FloatRect copy$default(FloatRect floatRect, float left, float right, float bottom, int mask) {
        float newLeft = (mask & 1) != 0 ? floatRect.left : left;
        float newTop = floatRect.top;
        float newRight = (mask & 4) != 0 ? floatRect.right : right;
        float newBottom = (mask & 8) != 0 ? floatRect.bottom : bottom;
        return new FloatRect(newLeft, newTop, newRight, newBottom);
    }

    // Packed points keep x in the high 32 bits and y in the low 32 bits
    public final long packedRightBottom() {
        // The mask stops a negative y, whose bit pattern has the sign bit set, from sign-extending
        // into the x half.
        return (Float.floatToRawIntBits(this.bottom) & 4294967295L) | ((long) Float.floatToRawIntBits(this.right) << 32);
    }

    /**
     * Half-open test: a point on the left or top edge is inside, and one on the right or bottom
     * edge is not. The int cast keeps the low 32 bits of the shifted value, which are x.
     */
    public final boolean containsPoint(long packed) {
        int xBits = (int) (packed >> 32);
        float x = Float.intBitsToFloat(xBits);
        float y = Float.intBitsToFloat((int) (packed & 4294967295L));
        float left = this.left;
        return x >= left & x < this.right & y >= this.top & y < this.bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatRect)) {
            return false;
        }
        FloatRect floatRect = (FloatRect) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f.
        if (Float.compare(this.left, floatRect.left) != 0 || Float.compare(this.top, floatRect.top) != 0 || Float.compare(this.right, floatRect.right) != 0 || Float.compare(this.bottom, floatRect.bottom) != 0) {
            return false;
        }
        return true;
    }

    public final long packedCenter() {
        // The center is top plus half the height and left plus half the width; for left 0, right
        // 10, top 2 and bottom 6 it packs x 5 and y 4.
        return (Float.floatToRawIntBits(((this.bottom - this.top) / 2.0f) + this.top) & 4294967295L) | ((long) Float.floatToRawIntBits(((this.right - this.left) / 2.0f) + this.left) << 32);
    }

    public final float minDimension() {
        // abs keeps the result nonnegative even when edges are inverted; for 0..10 by 2..6 it is
        // 4.
        return Math.min(Math.abs(this.right - this.left), Math.abs(this.bottom - this.top));
    }

    public final long packedSize() {
        // Width and height are not made absolute, so an inverted rectangle gives negative
        // components.
        return (Float.floatToRawIntBits(this.bottom - this.top) & 4294967295L) | ((long) Float.floatToRawIntBits(this.right - this.left) << 32);
    }

    public final long packedLeftBottom() {
        return (Float.floatToRawIntBits(this.bottom) & 4294967295L) | ((long) Float.floatToRawIntBits(this.left) << 32);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bottom) + HashUtils.combine(this.right, HashUtils.combine(this.top, Float.hashCode(this.left) * 31, 31), 31);
    }

    public final long packedLeftTop() {
        return (Float.floatToRawIntBits(this.top) & 4294967295L) | ((long) Float.floatToRawIntBits(this.left) << 32);
    }

    public final FloatRect intersect(FloatRect floatRect) {
        // Without overlap the result has left >= right or top >= bottom, so test it with isEmpty.
        // Example: x ranges 0..10 and 20..30 give left 20 and right 10.
        return new FloatRect(Math.max(this.left, floatRect.left), Math.max(this.top, floatRect.top), Math.min(this.right, floatRect.right), Math.min(this.bottom, floatRect.bottom));
    }

    /**
     * Zero width or zero height counts as empty.
     */
    public final boolean isEmpty() {
        if (this.left >= this.right) {
            return true;
        }
        return this.top >= this.bottom;
    }

    public final boolean intersects(FloatRect floatRect) {
        // The comparisons are strict, so rectangles that only share an edge, such as 0..10 and
        // 10..20, do not intersect. The non-short-circuit & evaluates all four tests.
        if (this.left < floatRect.right & floatRect.left < this.right & this.top < floatRect.bottom & floatRect.top < this.bottom) {
            return true;
        }
        return false;
    }

    public final FloatRect offset(float dx, float dy) {
        return new FloatRect(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    public final long packedCenterXBottom() {
        return (Float.floatToRawIntBits(this.bottom) & 4294967295L) | ((long) Float.floatToRawIntBits(((this.right - this.left) / 2.0f) + this.left) << 32);
    }

    /**
     * The x half moves left and right, and the y half moves top and bottom, so the size is kept.
     */
    public final FloatRect translateByPacked(long packed) {
        int xBits = (int) (packed >> 32);
        float newLeft = Float.intBitsToFloat(xBits) + this.left;
        float newTop = Float.intBitsToFloat((int) (packed & 4294967295L)) + this.top;
        float newRight = Float.intBitsToFloat(xBits) + this.right;
        float bottom = this.bottom;
        return new FloatRect(newLeft, newTop, newRight, Float.intBitsToFloat((int) (packed & 4294967295L)) + bottom);
    }

    @Override
    public final String toString() {
        // Each edge is shown with one decimal, giving text like Rect.fromLTRB(0.0, 2.0, 10.0,
        // 6.0).
        String leftText = GeometryUtilsKt.toStringAsFixed(this.left, 1);
        String topText = GeometryUtilsKt.toStringAsFixed(this.top, 1);
        String rightText = GeometryUtilsKt.toStringAsFixed(this.right, 1);
        String bottomText = GeometryUtilsKt.toStringAsFixed(this.bottom, 1);
        StringBuilder sbStartBuilder = StringUtils.startBuilder("Rect.fromLTRB(", leftText, ", ", topText, ", ");
        sbStartBuilder.append(rightText);
        sbStartBuilder.append(", ");
        sbStartBuilder.append(bottomText);
        sbStartBuilder.append(")");
        return sbStartBuilder.toString();
    }
}
