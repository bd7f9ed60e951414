package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Buttons of ComposeHelpers.AspectRatioPicker that turn the picture as shown: kind 0 turns it a
 * quarter to the left, kind 1 mirrors it left to right. The new params go to onUpdate.
 * <p>
 * A quarter turn of EditParams is a left turn applied before the mirror (buildDisplayTransform),
 * so a mirrored picture needs three of them to turn left on screen. The crop (and its base rect)
 * are normalized to the shown frame and turn or mirror with it; mirroring also negates the
 * straighten angle. A turn swaps the crop's width and height, so the aspect preset's orientation
 * is swapped with it.
 */
public final class OrientationLambda implements Function0<Unit> {
    public final byte kind;
    public Function1 onUpdate;
    public EditParams params;

    public OrientationLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        EditParams p = params;
        EditParams next;
        if (kind == 0) {
            int turns = ((p.quarterTurns + (p.flipped ? 3 : 1)) % 4 + 4) % 4;
            next = p.copy(turns, p.flipped, p.rotation, turnLeft(p.cropRect), p.aspectMode, !p.aspectInverted,
                    p.baseRect == null ? null : turnLeft(p.baseRect), p.annotations, p.toneMode);
        } else {
            next = p.copy(p.quarterTurns, !p.flipped, -p.rotation, mirror(p.cropRect), p.aspectMode, p.aspectInverted,
                    p.baseRect == null ? null : mirror(p.baseRect), p.annotations, p.toneMode);
        }
        onUpdate.invoke(next);
        return Unit.INSTANCE;
    }

    /** A point (x, y) of the frame goes to (y, 1 - x) when the frame turns left. */
    private static ScaleFactors turnLeft(ScaleFactors r) {
        return new ScaleFactors(r.top, 1.0 - r.right, r.bottom, 1.0 - r.left);
    }

    private static ScaleFactors mirror(ScaleFactors r) {
        return new ScaleFactors(1.0 - r.right, r.top, 1.0 - r.left, r.bottom);
    }
}
