package unnamed;

public final class ScopeHolder implements LifecycleOwner2 {

    /**
     * Plain mutable field. getScope returns null until it has been set.
     */
    public LifecycleOwner scope;

    @Override // unnamed.LifecycleOwner2
    public final LifecycleOwner getScope() {
        return this.scope;
    }
}
