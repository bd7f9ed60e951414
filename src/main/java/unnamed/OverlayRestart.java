package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of MultiEncoder.ComposeOverlay: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class OverlayRestart implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public ContentLambda tooltip;
    public Modifier modifier;
    public MutableInteractionSource interactionSource;
    public ContentLambda content;

    public OverlayRestart(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        MultiEncoder.ComposeOverlay(this.tooltip, this.modifier, this.interactionSource, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
