package unnamed;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * graphicsLayer block of ComposeHelpers.RotatedImageContent (kind 19): applies the animated view
 * transform of rotation (angle as rotationZ, zoom as scale, flip angle as rotationY). The camera
 * is moved back by the density so the flip turn is not cut off.
 */
public final class ScaleLambda implements Function1<Object, Unit> {
    public final byte kind;
    public Rotation rotation;
    public Density density;

    public ScaleLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object receiver) {
        GraphicsLayerScope layer = (GraphicsLayerScope) receiver;
        float zoom = ((Number) rotation.zoom.getValue()).floatValue();
        layer.setRotationZ(((Number) rotation.angle.getValue()).floatValue());
        layer.setScaleX(zoom);
        layer.setScaleY(zoom);
        layer.setRotationY(((Number) rotation.flip.getValue()).floatValue());
        layer.setCameraDistance(8.0f * density.getDensity());
        return Unit.INSTANCE;
    }
}
