package unnamed;

/**
 * The project's animation vector: a fixed number of float components read and written by index
 * (AnimationVector3D). Compose's own AnimationVector is sealed, so the copy has its own base.
 */
public abstract class AnimationVector {
    public abstract float get(int index);

    public abstract int getSize();

    public abstract AnimationVector newZeroVector();

    public abstract void reset();

    public abstract void set(float value, int index);
}
