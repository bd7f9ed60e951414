/*
 * Composable wrapper that calls Checks.timedContent with the stored time, layout and content
 * lambda. Both variants make the same call. The caller's changed flags are ignored, and fixed
 * flags passed through updateChangedFlags are used instead.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TimestampOverlayLambda implements Function2 {
    public final byte variant;
    /**
     * These fields are set after construction and read again on every invocation.
     */
    public long time;
    public TileLayout layout;
    public ComposableLambda content;

    public TimestampOverlayLambda(byte b) {
        this.variant = b;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                // Passes the fixed value 385 through updateChangedFlags instead of the integer the
                // composer supplied.
                Checks.timedContent(this.time, this.layout, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return unit;
            default:
                Checks.timedContent(this.time, this.layout, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return unit;
        }
    }
}
