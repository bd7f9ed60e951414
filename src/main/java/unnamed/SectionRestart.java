package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of MultiEncoder.SectionContent: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class SectionRestart implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public boolean visible;
    public TooltipState mode;
    public MutableInteractionSource source;

    public SectionRestart(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        MultiEncoder.SectionContent(this.visible, this.mode, this.source, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
