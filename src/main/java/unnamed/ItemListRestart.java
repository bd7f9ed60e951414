package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of MultiEncoder.ItemList: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class ItemListRestart implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public ArrayList rows;
    public List items;
    public Set seenKeys;
    public Set activeKeys;
    public int changed;

    public ItemListRestart(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        MultiEncoder.ItemList(this.rows, this.items, this.seenKeys, this.activeKeys, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
