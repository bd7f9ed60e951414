package unnamed;

import kotlin.Unit;

/**
 * Kind 10: onCheckedChange of ScreenLambda's toggle button, handing the new checked state to
 * callback. (Not a CallbackLambda kind: that class is a composable Function2, and a class that is
 * both a Function1 and a Function2 fails Kotlin's arity check on the cast to a composable lambda.)
 */
public final class CheckedChangeLambda implements ResultMapper {
    public final byte kind;
    public ResultMapper callback;

    public CheckedChangeLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object checked) {
        this.callback.map(checked);
        return Unit.INSTANCE;
    }
}
