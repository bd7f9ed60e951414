package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound method reference (receiver::method) in the form the Kotlin compiler emits; kind picks
 * the method. Kind 14: MediaRepository.canLocate(), handed to GeoPageCache as its location flag;
 * kind 3: Runnable.run() (ViewExecutor's out-of-frame commands); kinds 22 and 23:
 * SelectionState.clear() (the clear actions of SelectionComponents).
 */
public final class BoundFunctionRef extends FunctionReferenceImpl implements Function0 {
    public final byte kind;

    public BoundFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 3:
                ((Runnable) this.receiver).run();
                return Unit.INSTANCE;
            case 22:
            case 23:
                ((SelectionState) this.receiver).clear();
                return Unit.INSTANCE;
            default:
                return ((MediaRepository) this.receiver).canLocate();
        }
    }
}
