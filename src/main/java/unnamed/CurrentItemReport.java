package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Back action of the slideshow: hands the id on screen to handler (GalleryComposables
 * reportCurrentItem), which leaves the slideshow on that item.
 */
public final class CurrentItemReport implements Function0<Unit> {
    public final byte kind;
    public Function1 handler;
    public SnapshotStateList stack;
    public PageHandler pager;
    public State currentId;

    public CurrentItemReport(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        GalleryComposables.reportCurrentItem(this.handler, this.stack, this.pager, this.currentId);
        return Unit.INSTANCE;
    }
}
