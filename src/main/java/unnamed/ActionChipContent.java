/*
 * Row content for the trash selection toolbar: when the composer lets it run, it emits two toolbar
 * actions in order, the restore label calling primaryAction and the delete label calling
 * secondaryAction; otherwise it skips to the end of its group.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Content of the trash selection toolbar (SelectionComponents.ActionChip, kind 0): restore the
 * selected items (primaryAction) and delete them for good (secondaryAction).
 */
public final class ActionChipContent implements Function3<RowScope, Composer, Integer, Unit> {
    public final byte kind;
    public Function0 primaryAction;
    public Function0 secondaryAction;

    public ActionChipContent(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(RowScope scope, Composer composer, Integer changed) {
        // The first test is false only when bit 4 is set and bit 0 clear: changed 16 gives false,
        // while 0, 1 or 17 give true.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            SelectionBars.toolbarAction(sh.hnet.gallery.R.string.trash_restore, this.primaryAction, 0L, composer, 0, 4);
            SelectionBars.toolbarAction(sh.hnet.gallery.R.string.trash_delete, this.secondaryAction, 0L, composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
