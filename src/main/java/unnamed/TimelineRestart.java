/*
 * Stores the arguments of one TimelineContent call in public fields for invoke to replay in order
 * with the composer it is given; kind is fixed at construction, while every other field is set
 * afterwards and must be set before the scope runs invoke.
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
 * Restart block of MultiEncoder.TimelineContent: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class TimelineRestart implements Function2<Composer, Integer, Unit> {
    /**
     * Set once by the constructor.
     */
    public final byte kind;
    public GridCells layout;
    public Modifier modifier;
    public LazyGridState state;
    public PaddingValues contentPadding;
    public Arrangement.Vertical verticalArrangement;
    public Arrangement.Horizontal horizontalAlignment;
    public FlingBehavior flingBehavior;
    public boolean userScrollEnabled;
    public OverscrollEffect overscroll;
    public ResultMapper content;

    public TimelineRestart(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // No changed flags of the recorded call are kept: updateChangedFlags(1) carries only the
        // force bit, so each argument counts as uncertain and the restarted call recomposes.
        MultiEncoder.TimelineContent(this.layout, this.modifier, this.state, this.contentPadding, this.verticalArrangement, this.horizontalAlignment, this.flingBehavior, this.userScrollEnabled, this.overscroll, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
