package unnamed;

/** Width and height of an image in pixels, as floats. */
public final class FloatSize {
    public final float width;
    public final float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** True when either side is zero or less, as Compose's Size.isEmpty (TileLoader). */
    public boolean isEmpty() {
        return width <= 0.0f || height <= 0.0f;
    }
}
