package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;

/** An animated image (GIF, animated WebP/HEIF) decoded to a drawable that plays itself once started. */
public final class AnimatedImageSource implements ImageSource {
    public final AnimatedImageDrawable drawable;

    public AnimatedImageSource(AnimatedImageDrawable drawable) {
        this.drawable = drawable;
    }
}
