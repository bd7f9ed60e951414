/*
 * Acts as both a Compose SaveableStateRegistry and a SavedStateRegistryOwner. Save, restore and
 * provider calls all forward to delegate, while the lifecycle and the saved-state controllers are
 * built lazily on first request. initRoot builds a SavedStateHolder once, with two
 * StateControllers that share it, and links local.registry to remote. It then stores local as root
 * and restores it from the bundle. Neither lazy path is synchronized.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import java.lang.invoke.VarHandle;
import java.util.Map;

public final class NavHostDelegate implements SaveableStateRegistry, SavedStateRegistryOwner {

    /**
     * Must be set before any saveable-state call, since each one dereferences it.
     */
    public SaveableStateRegistry delegate;
    public LifecycleRegistry cachedHolder;
    public StateController root;

    @Override
    public final SaveableStateRegistry.Entry registerProvider(String destName, Function0 build) {
        return delegate.registerProvider(destName, build);
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        // Returns the registry of root, which initRoot sets to the second controller built there
        // (the library's SavedStateRegistry over the same SavedStateHolder).
        return initRoot(null).getSavedStateRegistry();
    }

    @Override
    public final boolean canBeSaved(Object obj) {
        return delegate.canBeSaved(obj);
    }

    @Override
    public final Map performSave() {
        return delegate.performSave();
    }

    @Override
    public final Object consumeRestored(String str) {
        return delegate.consumeRestored(str);
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        LifecycleRegistry holder = cachedHolder;
        if (holder == null) {
            // Built on first request and reused afterwards. createUnsafe skips the main-thread
            // checks of a normal LifecycleRegistry.
            holder = LifecycleRegistry.createUnsafe(this);
            cachedHolder = holder;
        }
        return holder;
    }

    /**
     * Only the first call uses the bundle; later calls return the existing root without restoring
     * again.
     */
    public final StateController initRoot(Bundle bundle) {
        StateController r = root;
        if (r == null) {
            OwnerCallback d = new OwnerCallback((byte) 16);
            d.owner = this;
            VarHandle.storeStoreFence();
            SavedStateHolder b = new SavedStateHolder();
            b.owner = this;
            b.callback = d;
            b.keyMap = new TimelineAdapter((byte) 9);
            // reads the shared empty key array before the provider map is created
            long[] emptyGroup = ScatterMapKt.EmptyGroup;
            b.providerMap = new MutableScatterMap();
            b.enabled = true;
            VarHandle.storeStoreFence();
            StateController local = new StateController((byte) 15);
            local.store = b;
            StateController remote = new StateController((byte) 14);
            remote.store = b;
            VarHandle.storeStoreFence();
            local.registry = remote;
            VarHandle.storeStoreFence();
            // Root is stored before restore, so a call to initRoot made during restore returns
            // this controller instead of building a second one.
            root = local;
            local.restore(bundle);
            r = local;
        }
        return r;
    }
}
