/*
 * Two-argument function whose fixed variant picks the path. Variant 0 passes the first argument to
 * the stored mapper and returns its result. Any other variant renders the mapper with the first
 * argument as the Composer and returns Unit. The second argument is never read.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PairDispatcher implements Function2 {
    public final byte variant;
    /**
     * Must be assigned before `invoke` is called, because each branch reads it.
     */
    public ResultMapper action;

    public PairDispatcher(byte b) {
        this.variant = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        byte b = this.variant;
        ResultMapper resultMapper = this.action;
        switch (b) {
            case 0:
                return resultMapper.map(obj);
            case 1:
                AnimationSpecsKt.render(resultMapper, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            default:
                AnimationSpecsKt.render(resultMapper, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
        }
    }
}
