package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Restart block of ImageGeometryUtils.providePinnableItem: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class RestartBlock implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public Object key;
    public int index;
    public PinnedItemList pinnedItems;
    public ComposableLambda content;

    public RestartBlock(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        ImageGeometryUtilsKt.providePinnableItem(this.key, this.index, this.pinnedItems, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
