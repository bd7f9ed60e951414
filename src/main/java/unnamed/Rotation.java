package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;

/**
 * The editor image's view transform target: an angle in degrees, a zoom factor and a flip angle in
 * degrees, each animated from its current value (RotatedImageContent).
 */
public final class Rotation {
    public final Animatable angle;
    public final Animatable zoom;
    public final Animatable flip;

    public Rotation(float angle, float zoom, float flip) {
        this.angle = AnimatableKt.Animatable(angle, 0.01f);
        this.zoom = AnimatableKt.Animatable(zoom, 0.01f);
        this.flip = AnimatableKt.Animatable(flip, 0.01f);
    }
}
