package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of ComposeHelpers.AspectRatioSection: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class SectionUpdate implements Function2<Composer, Integer, Unit> {
    public List k;
    public Modifier l;
    public float m;
    public float n;
    public short o;
    public byte p;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        ComposeHelpers.AspectRatioSection(this.k, this.l, this.m, this.n, composer, RecomposeScopeImplKt.updateChangedFlags(this.o | 1), this.p);
        return Unit.INSTANCE;
    }
}
