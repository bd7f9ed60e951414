package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of TileUtils.DrawTiles: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class ScopeUpdateLambda implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public Projection projection;
    public GeoDataReader reader;
    public NameLanguage language;
    public Modifier modifier;
    public boolean enabled;
    public Function0 handler;

    public ScopeUpdateLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        TileUtils.DrawTiles(this.projection, this.reader, this.language, this.modifier, this.enabled, this.handler, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
