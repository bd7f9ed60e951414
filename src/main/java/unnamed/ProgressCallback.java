package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draw blocks chosen by kind. Kind 28 paints a slideshow page whose image is not decoded yet (a
 * PlaceholderPreview) as a plain dark area.
 */
public final class ProgressCallback implements Function1<DrawScope, Unit> {
    public final byte kind;

    public ProgressCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(DrawScope scope) {
        if (this.kind == 28) {
            ComposeEffects.fillPlaceholder(scope);
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("ProgressCallback kind " + this.kind);
    }
}
