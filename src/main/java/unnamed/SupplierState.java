package unnamed;

import androidx.compose.runtime.State;

/**
 * The state IntSupplier reads: h() (kind 0), j().q (kind 1) and the SupplierSnapshot held in e
 * (kind 2).
 */
public abstract class SupplierState {
    public State e;

    public abstract Object h();

    public abstract SupplierSnapshot j();
}
