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
            if (!DpUtils.dpEquals(f, other.left)) {
                return false;
            }

            if (!DpUtils.dpEquals(this.width, other.width)) {
                return false;
            }

            if (!DpUtils.dpEquals(this.contentWidth, other.contentWidth)) {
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
        String at = DpUtils.dpToString(left);
        float width = this.width;
        String at2 = DpUtils.dpToString(left + width);
        String at3 = DpUtils.dpToString(width);
        String at5 = DpUtils.dpToString(this.contentWidth);
        return StringUtils.startBuilder("TabPosition(left=", at, ", right=", at2, ", width=").append(at3).append(", contentWidth=").append(at5)
                .append(")").toString();
    }
}
