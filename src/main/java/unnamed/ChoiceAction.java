package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The choice dialog's answers: kind 0 the first option, 1 the second, 2 dismissed. */
public final class ChoiceAction implements Function0<Unit> {
    public final byte kind;
    public GalleryViewModel first;

    public ChoiceAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        first.choose(kind == 2 ? -1 : kind);
        return Unit.INSTANCE;
    }
}
