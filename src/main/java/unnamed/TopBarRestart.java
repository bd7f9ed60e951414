/*
 * Keeps the nine arguments of the last MediaTopBar call in mutable fields; when the recompose
 * scope runs this block, it calls MediaTopBar again with them and the supplied composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of GalleryComposablesKt.MediaTopBar: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class TopBarRestart implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public MediaItem item;
    public boolean primaryEnabled;
    public boolean secondaryEnabled;
    public boolean tertiaryEnabled;
    public Function0 onNavigateBack;
    public Function1 onMenuAction;
    public Function0 onMoreClick;
    public Folder source;
    public boolean condensed;

    public TopBarRestart(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The changed argument is ignored and updateChangedFlags(1) sets only the force bit, so
        // every argument counts as possibly changed and MediaTopBar compares each one itself.
        GalleryComposablesKt.MediaTopBar(this.item, this.primaryEnabled, this.secondaryEnabled, this.tertiaryEnabled, this.onNavigateBack, this.onMenuAction, this.onMoreClick, this.source, this.condensed, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
