package unnamed;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleOwner;

public final class ScopeHolder implements LifecycleOwner {

    /**
     * Plain mutable field. getLifecycle returns null until it has been set.
     */
    public LifecycleRegistry scope;

    @Override // androidx.lifecycle.LifecycleOwner
    public final LifecycleRegistry getLifecycle() {
        return this.scope;
    }
}
