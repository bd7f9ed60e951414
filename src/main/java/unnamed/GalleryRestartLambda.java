package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of GalleryComposables.renderGalleryContent: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class GalleryRestartLambda implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public PageHandler pager;
    public Function1 handler;

    public GalleryRestartLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        GalleryComposables.renderGalleryContent(this.pager, this.handler, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
