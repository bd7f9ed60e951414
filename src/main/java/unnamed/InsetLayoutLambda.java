package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * graphicsLayer block of a selectable cell (SelectionComponents.ToggleLayout, kind 8): the content
 * shrinks by the animated inset fraction and is clipped to corners of the animated size (dp).
 */
public final class InsetLayoutLambda implements Function1<GraphicsLayerScope, Unit> {
    public final byte kind;
    public State inset;
    public State size;

    public InsetLayoutLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(GraphicsLayerScope layer) {
        float scale = 1.0F - (Float) this.inset.getValue();
        layer.setScaleX(scale);
        layer.setScaleY(scale);
        layer.setShape(RoundedCornerShapeKt.RoundedCornerShape(layer.getDensity() * (Float) this.size.getValue()));
        layer.setClip(true);
        return Unit.INSTANCE;
    }
}
