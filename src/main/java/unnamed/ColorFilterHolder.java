package unnamed;

import android.graphics.ColorFilter;

/**
 * A tint colour filter as drawn: the platform filter, with the packed colour and Compose blend mode
 * it was made from.
 */
public final class ColorFilterHolder {
    public ColorFilter filter;
    public long color;
    public int kind;
}
