/*
 * Applies the stored width and height to each SizeTarget it receives; any other receiver throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

public final class SizeApplier implements Consumer {
    public int width;
    public int height;

    @Override
    public final void accept(Object receiver) {
        ((SizeTarget) receiver).setSize(this.width, this.height);
    }
}
