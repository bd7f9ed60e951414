package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * SideEffect of ComposeHelpers.RotatedImageContent: after each composition, records the crop just
 * shown in the remembered one-element holder (kind 0 the animated target crop, kind 1 the crop on
 * screen), so the next composition can start from it.
 */
public final class CropHolderUpdate implements Function0<Unit> {
    public final byte kind;
    public ScaleFactors[] holder;
    public ScaleFactors crop;

    public CropHolderUpdate(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        holder[0] = crop;
        return Unit.INSTANCE;
    }
}
