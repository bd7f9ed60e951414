package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import sh.hnet.gallery.R;

/**
 * Static button contents (RowScope; ComposeHelpers.sharedKeyK, L, M, P and Q, which nothing in the
 * tree reads) chosen by kind, each the label of a button of the editor or the trash list: 4
 * "Discard", 5 Cancel, 6 OK, 20 "Restore all", 21 "Empty trash".
 */
public final class RowLambda implements Function3 {
    public final byte kind;

    public RowLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rowScope, Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        int label;
        switch (this.kind) {
            case 4:
                label = R.string.edit_discard;
                break;
            case 5:
                label = android.R.string.cancel;
                break;
            case 6:
                label = android.R.string.ok;
                break;
            case 20:
                label = R.string.trash_restore_all;
                break;
            case 21:
                label = R.string.trash_empty_action;
                break;
            default:
                throw new IllegalStateException("RowLambda kind " + this.kind);
        }
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            TextComposables.text(StringResources_androidKt.stringResource(label, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
