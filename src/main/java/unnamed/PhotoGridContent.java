/*
 * Forwards the captured timestamp, layout state, item array and footer to PhotoGridLayout.render,
 * which composes them. The incoming changed argument is ignored: it passes flags built from 1 by
 * updateChangedFlags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class PhotoGridContent implements Function2 {
    public SuspendLambdaBase layoutState;
    public FileHandle[] items;
    public long timestamp;
    public ComposableLambda footer;

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        PhotoGridLayout.render(this.timestamp, this.layoutState, this.items, this.footer, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
