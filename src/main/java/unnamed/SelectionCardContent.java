/*
 * Composes the toolbar buttons into the card's row through SelectionBars.toolbarAction, each
 * button wired to a callback read from the public fields, which must be filled before the content
 * is composed. The buttons that follow the favourite toggle all take the default colour.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import sh.hnet.gallery.R;

/**
 * Content of the timeline selection toolbar (SelectionComponents.SelectionCard): the favourite
 * toggle (loadMore gets the new state: favourite unless every selected item already is; shown in
 * the primary colour when all are), then the actions in the order the card hands them over. The
 * optional extraAction shows only when given.
 */
public final class SelectionCardContent implements Function3<RowScope, Composer, Integer, Unit> {
    public Function0 onSelectionChange;
    public boolean allMarked;
    public Function1 loadMore;
    public Function0 onClearSelection;
    public Function0 extraAction;
    public Function0 onDeleteSelected;
    public Function0 onSelectAll;
    public Function0 onDownloadSelected;
    public ColorScheme palette;

    @Override
    public final Unit invoke(RowScope scope, Composer composer, Integer changed) {
        // Runs unless the flags report the row scope unchanged: changed 16 skips, while 17 (bit 1
        // forces a run) or 0 composes the buttons.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            // Copies into locals so the toggle uses the values of this composition, not later
            // field writes.
            final Function1 setMarked = this.loadMore;
            final boolean marked = this.allMarked;
            Function0 toggle = new Function0() {
                @Override
                public Object invoke() {
                    // Sends the opposite of the current state: with marked true, loadMore gets
                    // false and the selection is unfavourited.
                    return setMarked.invoke(!marked);
                }
            };
            // The last argument 0 means no default is taken for color, so the primary colour or 0L
            // (unspecified) is used; 4 elsewhere makes color fall back to its default.
            SelectionBars.toolbarAction(marked ? R.string.selection_unfavorite : R.string.selection_favorite, toggle, marked ? ThemeColors.primary(this.palette) : 0L, composer, 0, 0);
            SelectionBars.toolbarAction(R.string.selection_add_to_album, this.onSelectionChange, 0L, composer, 0, 4);
            SelectionBars.toolbarAction(R.string.viewer_share, this.onDownloadSelected, 0L, composer, 0, 4);
            SelectionBars.toolbarAction(R.string.selection_delete, this.onDeleteSelected, 0L, composer, 0, 4);
            // The replace group keeps the slot table aligned whether or not the optional button is
            // present.
            composer.startReplaceGroup(1840573283);
            if (this.extraAction != null) {
                SelectionBars.toolbarAction(R.string.selection_more, this.extraAction, 0L, composer, 0, 4);
            }
            composer.endReplaceGroup();
            SelectionBars.toolbarAction(R.string.selection_select_all, this.onSelectAll, 0L, composer, 0, 4);
            SelectionBars.toolbarAction(R.string.selection_clear, this.onClearSelection, 0L, composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
