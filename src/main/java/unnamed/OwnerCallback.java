package unnamed;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The onAttach callback NavHostDelegate.initRoot gives its SavedStateHolder (kind 16,
 * SavedStateRegistryController.create's lambda): when the registry attaches, the owner's lifecycle
 * gets a Recreator for the owner.
 */
public final class OwnerCallback implements Function0 {
    public final byte kind;
    public SavedStateRegistryOwner owner;

    public OwnerCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        owner.getLifecycle().addObserver(new Recreator(owner));
        return Unit.INSTANCE;
    }
}
