/*
 * Value pair of a version string and a generation number, with equality, hashing and toString over
 * both. equals and hashCode dereference version, so it must be non-null.
 */
package unnamed;

public final class VolumeState {
    public String version;
    public long generation;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VolumeState) {
                VolumeState v = (VolumeState) other;
                return this.version.equals(v.version) && this.generation == v.generation;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode of a small generation is the number itself, so generation 5 gives version
        // hash times 31 plus 5.
        return (this.version.hashCode() * 31) + Long.hashCode(this.generation);
    }

    @Override
    public final String toString() {
        return "VolumeState(version=" + this.version + ", generation=" + this.generation + ")";
    }
}
