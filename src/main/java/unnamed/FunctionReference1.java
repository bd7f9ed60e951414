/*
 * Calls confirmImport on the bound GalleryViewModel with its single argument, whatever kind holds.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Bound reference to a one-argument GalleryViewModel method, by kind: 4 confirmImport(Z). */
public final class FunctionReference1 extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public FunctionReference1(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        ((GalleryViewModel) this.receiver).confirmImport((Boolean) argument);
        return Unit.INSTANCE;
    }
}
