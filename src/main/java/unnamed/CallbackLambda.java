package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Navigation slot of the selection top bar (SelectionComponents.ConfirmDialog, kind 21): a close
 * button calling callback (the selection's clear). Kind 10 (ScreenLambda's toggle button) is the
 * button's onCheckedChange: it hands the new checked state to callback, a ResultMapper.
 */
public final class CallbackLambda implements Function2, ResultMapper {
    public final byte kind;
    public Object callback;

    public CallbackLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        return invoke((Composer) composerArg, (Integer) changedArg);
    }

    public final Unit invoke(Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            SelectionBars.closeButton((Function0) this.callback, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object map(Object checked) {
        ((ResultMapper) this.callback).map(checked);
        return Unit.INSTANCE;
    }
}
