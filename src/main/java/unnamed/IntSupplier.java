/*
 * Returns one of three values reached through state, chosen by kind: 0, 1, or any other byte;
 * state must be set before invoke, since every branch dereferences it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class IntSupplier implements Function0 {
    public final byte kind;
    public SupplierState state;
    
    public IntSupplier(byte b) {
        this.kind = b;
    }
    
    @Override
    public final Object invoke() {
        SupplierState currentState = this.state;
        switch (this.kind) {
            case 0:
                return currentState.h();
            case 1:
                return currentState.j().q;
            default:
                return ((SupplierSnapshot) currentState.e.getValue()).k;
        }
    }
}
