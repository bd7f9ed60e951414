package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The next value of the request-code sequence (CaseLambda kind 0): a fresh value of the generator l, whatever came before. */
public final class NextCodeLambda implements Function1 {
    public final byte kind;
    public Object l;

    public NextCodeLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object previous) {
        return ((Function0) this.l).invoke();
    }
}
