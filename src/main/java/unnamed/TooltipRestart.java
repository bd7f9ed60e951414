package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of GalleryComposablesKt.LabeledTooltip: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class TooltipRestart implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public String label;
    public ComposableLambda content;

    public TooltipRestart(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        GalleryComposablesKt.LabeledTooltip(this.label, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
