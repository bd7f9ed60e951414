/*
 * Keeps each argument of one TimelineItems call in public fields, which the caller must fill
 * before the scope runs invoke; invoke passes them back in their original order with the composer
 * it is given.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of MultiEncoder.TimelineItems: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class TimelineItemsRestart implements Function2<Composer, Integer, Unit> {
    public GridCells spec;
    public Modifier modifier;
    public LazyGridState state;
    public PaddingValues contentPadding;
    public Arrangement.Vertical verticalArrangement;
    public Arrangement.Horizontal horizontalAlignment;
    public FlingBehavior flingBehavior;
    public boolean userScrollEnabled;
    public OverscrollEffect overscroll;
    public Object provider;
    public ResultMapper content;
    /**
     * The changed flags of the recorded call; the changed argument of invoke is not read.
     */
    public int changed;
    /**
     * Passed through unchanged as the call's default mask.
     */
    public short defaults;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // ORing in 1 sets the force bit, so the restarted call recomposes even when no argument
        // changed.
        MultiEncoder.TimelineItems(this.spec, this.modifier, this.state, this.contentPadding, this.verticalArrangement, this.horizontalAlignment, this.flingBehavior, this.userScrollEnabled, this.overscroll, this.provider, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
