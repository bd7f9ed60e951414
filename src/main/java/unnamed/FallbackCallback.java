package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Consent-denied callbacks chosen by kind. Kind 12 (UiActionLambda, renaming an item): the user
 * refused write access, so the item keeps its name and nothing is done.
 */
public final class FallbackCallback implements Function0 {
    public final byte kind;

    public FallbackCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
