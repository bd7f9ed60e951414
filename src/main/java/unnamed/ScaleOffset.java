package unnamed;

/**
 * How the crop region is fitted into the editor's container: the scale, and the x and y offsets
 * that put the crop's centre at the container's centre (ComposeHelpers.computeScaleOffset).
 */
public final class ScaleOffset {
    public double scale;
    public double offsetX;
    public double offsetY;
}
