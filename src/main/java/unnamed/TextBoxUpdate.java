package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of ComposeHelpers.ThemedTextBox: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class TextBoxUpdate implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public OffsetProvider m;
    public Alignment n;
    public ComposableLambda o;
    public int l;

    public TextBoxUpdate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        ComposeHelpers.ThemedTextBox(this.m, this.n, this.o, composer, RecomposeScopeImplKt.updateChangedFlags(this.l | 1));
        return Unit.INSTANCE;
    }
}
