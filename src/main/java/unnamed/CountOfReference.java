package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound method reference (receiver::method) of one argument, in the form the Kotlin compiler
 * emits; kind picks the method. Kind 10: SearchFilter.countOf(token), the ranking DateParser.clock
 * that SearchFilter.buildSections hands out.
 */
public final class CountOfReference extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public CountOfReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object token) {
        return ((SearchFilter) this.receiver).countOf((DateToken) token);
    }
}
