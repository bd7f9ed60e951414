package unnamed;

/** Width and height of an image in pixels, as floats. */
public final class FloatSize {
    public final float width;
    public final float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
