package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

/** Generates candidate request codes for CaseLambda kind 0: a random int from 65536 up to Integer.MAX_VALUE (the range below 65536 is left to callers that pick their own codes). */
public final class RequestCodeGenerator implements Function0 {
    public final byte kind;

    public RequestCodeGenerator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Random.Default.nextInt(Integer.MAX_VALUE - 65536 + 1) + 65536;
    }
}
