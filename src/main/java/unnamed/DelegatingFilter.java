/*
 * Wraps a Resolver2 delegate and passes resolve and isTransitioningTo straight to it. The initial
 * and target states are the two values given at construction.
 */
package unnamed;

public final class DelegatingFilter implements Resolver2 {
    public final Resolver2 delegate;
    public final Object first;
    public final Object second;

    public DelegatingFilter(Resolver2 delegate, Object first, Object second) {
        this.delegate = delegate;
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.Resolver2
    public final ResolveResult resolve(ResolveResult result, ResolveContext context) {
        return this.delegate.resolve(result, context);
    }

    @Override // unnamed.Resolver2
    public final Object getInitialState() {
        // Both states come from final fields rather than from the delegate, so they stay fixed for
        // the life of the wrapper.
        return this.first;
    }

    @Override // unnamed.Resolver2
    public final boolean isTransitioningTo(Object obj, Object obj2) {
        return this.delegate.isTransitioningTo(obj, obj2);
    }

    @Override // unnamed.Resolver2
    public final Object getTargetState() {
        return this.second;
    }
}
