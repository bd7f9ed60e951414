/*
 * Replays SelectionCard: the public fields hold the arguments of the last call, and invoke passes
 * them back with the composer the recompose scope supplies.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SelectionComponents.SelectionCard: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class SelectionCardRestart implements Function2<Composer, Integer, Unit> {
    public List items;
    public Function0 onSelectionChange;
    public Function1 loadMore;
    public Function0 onClearSelection;
    public Function0 onDownloadSelected;
    public Modifier modifier;
    public Function0 extraAction;
    public Function0 onDeleteSelected;
    public Function0 onSelectAll;
    /**
     * The caller's changed flags; OR-ing 1 forces the call to run rather than skip, so 0 becomes
     * updateChangedFlags(1).
     */
    public int changedFlags;
    /**
     * Passed through unchanged as the last argument of SelectionCard.
     */
    public byte defaultFlags;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        SelectionComponents.SelectionCard(this.items, this.onSelectionChange, this.loadMore, this.onClearSelection, this.onDownloadSelected, this.modifier, this.extraAction, this.onDeleteSelected, this.onSelectAll, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
