package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of ComposeHelpers.ConfirmDialog: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class ConfirmUpdate implements Function2<Composer, Integer, Unit> {
    public boolean k;
    public boolean l;
    public boolean m;
    public boolean n;
    public Function0 o;
    public Function0 p;
    public Function0 q;
    public int r;
    public int s;
    public int t;
    public short u;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        ComposeHelpers.ConfirmDialog(this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.s, composer, RecomposeScopeImplKt.updateChangedFlags(this.t | 1), this.u);
        return Unit.INSTANCE;
    }
}
