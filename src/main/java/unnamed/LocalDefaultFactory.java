package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Default-value factories of composition locals, chosen by kind. Kind 1 is the default of
 * GalleryComposables.LOCAL, which has no sensible value of its own: reading it where nothing
 * provides it is an error.
 */
public final class LocalDefaultFactory implements Function0 {
    public final byte kind;

    public LocalDefaultFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 1) {
            throw new IllegalStateException("GalleryComposables.LOCAL not provided");
        }
        throw new IllegalStateException("LocalDefaultFactory kind " + this.kind);
    }
}
