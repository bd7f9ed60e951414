package unnamed;

public final class LifecycleController implements LifecycleOwner2 {
    public LifecycleOwner registry;
    public LifecycleState state;
    public LifecycleState maxState;

    public final void updateState() {
        LifecycleState lifecycleState = this.state;
        LifecycleState lifecycleState2 = this.maxState;
        // The applied state is whichever of state and maxState has the lower ordinal, so maxState
        // caps it.
        LifecycleState lifecycleState3 = lifecycleState.ordinal() < lifecycleState2.ordinal() ? this.state : lifecycleState2;
        LifecycleOwner lifecycleOwner = this.registry;
        // An owner that never left INITIALIZED is not moved straight to DESTROYED.
        if ((LifecycleState) lifecycleOwner.state != LifecycleState.INITIALIZED || lifecycleState3 != LifecycleState.DESTROYED) {
            // The registry is expected to change state only on the main thread.
            lifecycleOwner.enforceMainThread("setCurrentState");
            lifecycleOwner.setState(lifecycleState3);
        }
    }

    @Override
    public final LifecycleOwner getLifecycle() {
        return this.registry;
    }
}
