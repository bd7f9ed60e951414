package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of ComposeHelpers.RotatedImageContent: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class RenderUpdate implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public ImageBitmap o;
    public Dimensions p;
    public EditParams q;
    public boolean l;
    public int m;
    public Function0 n;
    public Function1 r;
    public Function1 s;

    public RenderUpdate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        ComposeHelpers.RotatedImageContent(this.o, this.p, this.q, this.l, this.m, this.n, this.r, this.s, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
