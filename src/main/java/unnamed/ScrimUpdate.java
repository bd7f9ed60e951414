package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of ComposeHelpers.ScrimOverlay: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class ScrimUpdate implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public Modifier o;
    public Function0 n;
    public boolean l;
    public byte m;

    public ScrimUpdate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        ComposeHelpers.ScrimOverlay(this.o, this.n, this.l, composer, RecomposeScopeImplKt.updateChangedFlags(this.m | 1));
        return Unit.INSTANCE;
    }
}
