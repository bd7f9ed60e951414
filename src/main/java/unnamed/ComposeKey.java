package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import sh.hnet.gallery.R;

/**
 * Static slot contents (ComposeHelpers.sharedKeyR and S, which nothing in the tree reads) chosen
 * by kind: the texts of the editor's save results, 3 "Changes saved" and 4 "The changes could not
 * be saved".
 */
public final class ComposeKey implements Function2 {
    public final byte kind;

    public ComposeKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        int label;
        switch (this.kind) {
            case 3:
                label = R.string.changes_saved;
                break;
            case 4:
                label = R.string.edit_save_failed;
                break;
            default:
                throw new IllegalStateException("ComposeKey kind " + this.kind);
        }
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            TextComposables.text(StringResources_androidKt.stringResource(label, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
