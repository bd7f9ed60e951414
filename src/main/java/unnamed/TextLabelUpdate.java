package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of ComposeHelpers.AlbumCountLabel: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class TextLabelUpdate implements Function2<Composer, Integer, Unit> {
    public MediaItem k;
    public int l;
    public int m;
    public boolean n;
    public boolean o;
    public Function0 p;
    public Function0 q;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        ComposeHelpers.AlbumCountLabel(this.k, this.l, this.m, this.n, this.o, this.p, this.q, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
