package unnamed;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * graphicsLayer blocks of a slideshow page (GalleryComposables.drawAsyncImage), chosen by kind:
 * 0 (the whole page) fades it with the page's alpha, 1 (the photo) zooms it slowly with the page's
 * progress when the page runs with the Ken Burns transition (up to 10% larger at the end).
 */
public final class PageEntryLambda implements Function1<GraphicsLayerScope, Unit> {
    public final byte kind;
    public PageEntry page;

    public PageEntryLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(GraphicsLayerScope scope) {
        PageEntry page = this.page;
        if (this.kind == 0) {
            scope.setAlpha((Float) page.alpha.getValue());
        } else if (page.effect == TransitionType.KEN_BURNS) {
            float scale = 1.0F + 0.1F * (Float) page.progress.getValue();
            scope.setScaleX(scale);
            scope.setScaleY(scale);
        }
        return Unit.INSTANCE;
    }
}
