/*
 * A three-component float vector for animations, addressed by index 0 to 2. Reads outside that
 * range return 0, and writes outside it are ignored without error.
 */
package unnamed;

public final class AnimationVector3D extends AnimationVector {
    public float v1;
    public float v2;
    public float v3;

    public AnimationVector3D(float v1, float v2, float v3) {
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
    }

    @Override
    public final float get(int index) {
        // Index 0 gives v1, 1 gives v2 and 2 gives v3. For example, get(5) returns 0.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    return 0f;
                }
                return v3;
            }
            return v2;
        }
        return v1;
    }

    @Override
    public final int getSize() {
        return 3;
    }

    @Override
    public final AnimationVector newZeroVector() {
        return new AnimationVector3D(0f, 0f, 0f);
    }

    @Override
    public final void reset() {
        v1 = 0f;
        v2 = 0f;
        v3 = 0f;
    }

    @Override
    public final void set(float value, int index) {
        if (index == 0) {
            v1 = value;
        } else if (index == 1) {
            v2 = value;
        } else if (index == 2) {
            v3 = value;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Compares the floats with ==, so a vector that holds NaN is never equal to another, not
        // even to itself.
        return (other instanceof AnimationVector3D)
                && ((AnimationVector3D) other).v1 == this.v1
                && ((AnimationVector3D) other).v2 == this.v2
                && ((AnimationVector3D) other).v3 == this.v3;
    }

    @Override
    public final int hashCode() {
        // Builds a hash from the three floats with multiplier 31, v1 first, then v2 through
        // HashUtils.combine, then v3 added last.
        int hash = Float.hashCode(v1) * 31;
        int combined = HashUtils.combine(v2, hash, 31);
        return Float.hashCode(v3) + combined;
    }

    @Override
    public final String toString() {
        float v1 = this.v1;
        float v2 = this.v2;
        float v3 = this.v3;
        return StringUtils.startBuilder("AnimationVector3D: v1 = ", v1, "", v2, "").append(v3).toString();
    }
}
