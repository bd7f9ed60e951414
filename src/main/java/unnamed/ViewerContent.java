package unnamed;

import android.content.Intent;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import sh.hnet.gallery.ui.outside.ViewerActivity;

/**
 * Content of ViewerActivity (kind 0, set as its composable lambda): the standalone viewer for what
 * intent points at (loadIntentContent loads it as a MediaSelection).
 */
public final class ViewerContent implements Function2 {
    public final byte kind;
    public Intent intent;
    public ViewerActivity activity;

    public ViewerContent(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            OutsideViewer.OutsideViewer(this.intent, this.activity, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
