package unnamed;

/**
 * The project's copy of Compose's ColorSpace base as ColorSpaceSpec extends it (the library's
 * constructor takes the ColorModel value class and its conversions are internal or mangled, so
 * Java can neither extend nor override it): the space's id, packed colour model (component count
 * in the high 32 bits) and name, its component ranges, and the conversions to and from XYZ.
 */
public abstract class ColorSpaceBase {
    public final int id;
    public final long model;
    public final String name;

    public ColorSpaceBase(int id, long model, String name) {
        this.id = id;
        this.model = model;
        this.name = name;
    }

    public abstract float getMaxValue(int component);

    public abstract float getMinValue(int component);

    /** X and Y of the colour's XYZ, packed as float bits: X in the high 32 bits, Y in the low. */
    public abstract long toXy(float v0, float v1, float v2);

    /** Z of the colour's XYZ. */
    public abstract float toZ(float v0, float v1, float v2);

    /** The colour at XYZ x, y, z with alpha a, as a packed colour value in colorSpace. */
    public abstract long toColor(float x, float y, float z, float a, ColorSpaceBase colorSpace);
}
