package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of ComposeHelpers.AspectRatioPicker: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class AspectUpdate implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public EditParams l;
    public Dimensions m;
    public Function1 n;
    public Function1 o;
    public Function1 p;

    public AspectUpdate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        ComposeHelpers.AspectRatioPicker(this.l, this.m, this.n, this.o, this.p, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
