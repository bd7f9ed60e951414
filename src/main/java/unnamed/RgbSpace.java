package unnamed;

import androidx.compose.ui.graphics.colorspace.WhitePoint;

/**
 * The project's copy of Compose's Rgb ColorSpace as ColorTransform reads it: an RGB model space
 * (ColorModel.Rgb, 3L << 32) and the white point its XYZ is relative to.
 */
public abstract class RgbSpace extends ColorSpaceBase {
    public final WhitePoint whitePoint;

    public RgbSpace(int id, String name, WhitePoint whitePoint) {
        super(id, 3L << 32, name);
        this.whitePoint = whitePoint;
    }
}
