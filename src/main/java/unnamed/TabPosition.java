/*
 * Holds a tab's left edge, width and content width as Dp values. Equality uses dpEquals on all
 * three, and the printed form adds a derived right edge.
 */
package unnamed;

public final class TabPosition {
    public float left;
    public float width;
    public float contentWidth;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TabPosition)) {
                return false;
            }

            float f = this.left;
            TabPosition other = (TabPosition) obj;
            // Fields are compared in order (left, width, contentWidth), stopping at the first that
            // differs.
            if (!DpMath.dpEquals(f, other.left)) {
                return false;
            }

            if (!DpMath.dpEquals(this.width, other.width)) {
                return false;
            }

            if (!DpMath.dpEquals(this.contentWidth, other.contentWidth)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = Float.hashCode(this.left) * 31;
        int combined = HashUtils.combine(this.width, hashCode, 31);
        return Float.hashCode(this.contentWidth) + combined;
    }

    @Override
    public final String toString() {
        float left = this.left;
        String at = DpMath.dpToString(left);
        float width = this.width;
        // The right edge is left + width; for example, left 10 and width 40 print right=50.
        String at2 = DpMath.dpToString(left + width);
        String at3 = DpMath.dpToString(width);
        String at5 = DpMath.dpToString(this.contentWidth);
        return StringUtils.startBuilder("TabPosition(left=", at, ", right=", at2, ", width=").append(at3).append(", contentWidth=").append(at5)
                .append(")").toString();
    }
}
