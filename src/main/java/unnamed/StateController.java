package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/**
 * The saved-state pair NavHostDelegate.initRoot builds over one SavedStateHolder: kind 15 the
 * SavedStateRegistryController, whose registry is the kind 14 SavedStateRegistry. The library's
 * constructors and fields are private, so both hand on to the library's own objects over the
 * holder's impl.
 */
public final class StateController {
    public final byte kind;
    public SavedStateHolder store;
    public StateController registry;

    private SavedStateRegistry savedStateRegistry;

    public StateController(byte kind) {
        this.kind = kind;
    }

    /**
     * Kind 15: the registry's library SavedStateRegistry. Kind 14: the library's SavedStateRegistry
     * over the holder's impl, made once.
     */
    public final SavedStateRegistry getSavedStateRegistry() {
        if (kind == 15) {
            return registry.getSavedStateRegistry();
        }
        if (savedStateRegistry == null) {
            savedStateRegistry = new SavedStateRegistry(store.impl());
        }
        return savedStateRegistry;
    }

    /** Kind 15 (SavedStateRegistryController.performRestore): restores the holder's impl from the bundle. */
    public final void restore(Bundle bundle) {
        store.impl().performRestore$savedstate_release(bundle);
    }
}
