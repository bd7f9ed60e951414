package unnamed;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Slots of the root scaffold. Kind 14, the bottom bar: first the settings, second the selected
 * destination, third the menu state. Kind 15, the snackbar host: first the snackbar state,
 * second whether the hint is shown, third the opened item; the host is there only while no item
 * is open and no hint shows, since the root screen's overlay hosts show the same state then.
 */
public final class BarContentLambda implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public Object first;
    public MutableState second;
    public MutableState third;

    public BarContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int changed = changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (kind == 14) {
                GalleryComponents.bottomBar(second, composer, 0);
            } else if (third.getValue() == null && !(Boolean) second.getValue()) {
                composer.startReplaceGroup(-1);
                SnackbarHostKt.SnackbarHost((SnackbarHostState) first, null, null, composer, 0, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
