package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Buttons of ComposeHelpers.AspectRatioPicker. Kind 0 swaps the aspect preset between landscape
 * and portrait and hands the refitted params to onChange; kind 1 resets the straighten angle to 0.
 */
public final class SwapLambda implements Function0<Unit> {
    public final byte kind;
    public Function1 onChange;
    public EditParams params;
    public Dimensions imageSize;

    public SwapLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0 -> onChange.invoke(ImageGeometryUtilsKt.setAspect(params, params.aspectMode, !params.aspectInverted, imageSize));
            default -> onChange.invoke(ImageGeometryUtilsKt.setRotation(params, 0.0, imageSize));
        }
        return Unit.INSTANCE;
    }
}
