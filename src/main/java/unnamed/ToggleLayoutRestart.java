package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SelectionComponents.ToggleLayout: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class ToggleLayoutRestart implements Function2<Composer, Integer, Unit> {
    public boolean showIndicator;
    public boolean checked;
    public float size;
    public Modifier modifier;
    public ComposableLambda content;
    public int changedFlags;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        SelectionComponents.ToggleLayout(this.showIndicator, this.checked, this.size, this.modifier, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
