package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable entries that ActionDispatcher 17 (kind 22) and 18 (kind 23) append to a
 * ProcessorList: each runs its captured handler as a side effect of every successful composition.
 */
public final class Effect implements Function2 {
    public final byte kind;
    public Function0 capture;

    public Effect(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            EffectsKt.SideEffect(this.capture, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
