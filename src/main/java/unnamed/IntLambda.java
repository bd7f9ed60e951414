package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import sh.hnet.gallery.R;

/**
 * Static slot contents (ComposeHelpers.sharedKeyI and J, which nothing in the tree reads) chosen
 * by kind: the texts of the trash list's menu items, 0 "Restore all" and 1 "Empty trash".
 */
public final class IntLambda implements Function2 {
    public final byte kind;

    public IntLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        int label;
        switch (this.kind) {
            case 0:
                label = R.string.trash_restore_all;
                break;
            case 1:
                label = R.string.trash_empty_action;
                break;
            default:
                throw new IllegalStateException("IntLambda kind " + this.kind);
        }
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            TextComposables.text(StringResources_androidKt.stringResource(label, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
