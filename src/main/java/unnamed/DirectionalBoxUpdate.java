package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.ui.text.style.ResolvedTextDirection;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of ComposeHelpers.DirectionalBox: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class DirectionalBoxUpdate implements Function2<Composer, Integer, Unit> {
    public OffsetProvider k;
    public boolean l;
    public ResolvedTextDirection m;
    public boolean n;
    public long o;
    public float p;
    public Modifier q;
    public byte r;
    public byte s;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        ComposeHelpers.DirectionalBox(this.k, this.l, this.m, this.n, this.o, this.p, this.q, composer, RecomposeScopeImplKt.updateChangedFlags(this.r | 1), this.s);
        return Unit.INSTANCE;
    }
}
