package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Argument-free actions chosen by kind. Kind 11: the default interaction handler of
 * TileUtils.DrawTiles, which does nothing. Other kinds (SlideshowOptionsComposable 14,
 * PhotoInfoContent 6) belong to their files' owners and are not written here.
 */
public final class ActionLambda implements Function0 {
    public final byte kind;

    public ActionLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 11:
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ActionLambda kind " + this.kind + " is not written");
        }
    }
}
