/*
 * Exposes a LifecycleRegistry as this owner's lifecycle and drives it from two public fields.
 * Callers set state and maxState, both non-null, and then call updateState so the registry follows
 * them.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleController implements LifecycleOwner {
    public LifecycleRegistry registry;
    public State state;
    public State maxState;

    public final void updateState() {
        State lifecycleState = this.state;
        State lifecycleState2 = this.maxState;
        // Takes the lower of the two by ordinal, in the order DESTROYED, INITIALIZED, CREATED,
        // STARTED, RESUMED. For example, state RESUMED with maxState STARTED gives STARTED.
        State lifecycleState3 = lifecycleState.ordinal() < lifecycleState2.ordinal() ? this.state : lifecycleState2;
        LifecycleRegistry lifecycleOwner = this.registry;
        // An owner that never left INITIALIZED is not moved straight to DESTROYED.
        if (lifecycleOwner.getCurrentState() != Lifecycle.State.INITIALIZED || lifecycleState3 != Lifecycle.State.DESTROYED) {
            lifecycleOwner.setCurrentState(lifecycleState3);
        }
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.registry;
    }
}
