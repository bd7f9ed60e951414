package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Navigation slot of the selection top bar (SelectionComponents.ConfirmDialog, kind 21): a close
 * button calling callback (the selection's clear).
 */
public final class CallbackLambda implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public Function0 callback;

    public CallbackLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            SelectionBars.closeButton(this.callback, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
