/*
 * Recomposition callback that calls Checks.render again with the index, header, options, weight
 * and content it holds, and ignores the incoming int. The stored $changed value is ORed with 1 and
 * passed through updateChangedFlags before the call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RenderCall implements Function2 {
    public int $changed;
    public Function2 content;
    public Header header;
    public int index;
    public Options options;
    public float weight;

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        Checks.render(this.index, this.header, this.options, this.weight, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
