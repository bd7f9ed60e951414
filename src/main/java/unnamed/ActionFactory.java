package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lambdas chosen by kind. Kind 27 (ThemeLoader): the editor overwrite's consent was denied;
 * nothing is written, so there is nothing to do.
 */
public final class ActionFactory implements Function0 {
    public final byte kind;

    public ActionFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
