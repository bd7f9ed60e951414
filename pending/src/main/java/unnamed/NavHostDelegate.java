package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import java.lang.invoke.VarHandle;
import java.util.Map;

public final class NavHostDelegate implements SaveableRegistry, RegistryOwner {

    public SaveableStateStore delegate;
    public LifecycleOwner cachedHolder;
    public StateController root;

    @Override
    public final RegistryEntry register(String destName, Function0 build) {
        return delegate.register(destName, build);
    }

    @Override
    public final StateController stateController() {
        // Returns the registry of root, which initRoot sets to the second controller built there.
        return (StateController) initRoot(null).registry;
    }

    @Override
    public final boolean canSave(Object obj) {
        return delegate.canSave(obj);
    }

    @Override
    public final Map saveAll() {
        return delegate.saveAll();
    }

    @Override
    public final Object consume(String str) {
        return delegate.consume(str);
    }

    @Override
    public final LifecycleOwner lifecycle() {
        // Created on first use and reused afterwards.
        LifecycleOwner holder = cachedHolder;
        if (holder == null) {
            holder = new LifecycleOwner(this, false);
            cachedHolder = holder;
        }
        return holder;
    }

    /**
     * Builds the controller pair only on the first call. Later calls return the cached root and
     * ignore their bundle argument.
     */
    public final StateController initRoot(Bundle bundle) {
        StateController r = root;
        if (r == null) {
            OwnerCallback d = new OwnerCallback((byte) 16);
            d.owner = this;
            // Each fence orders the field writes above it before the object is handed to the next
            // step.
            VarHandle.storeStoreFence();
            SavedStateHolder b = new SavedStateHolder();
            b.owner = this;
            b.callback = d;
            b.keyMap = new TimelineAdapter((byte) 9);
            // reads the shared empty key array before the provider map is created
            long[] emptyGroup = KeyMapDefaults.EMPTY;
            b.providerMap = new KeyMap();
            b.enabled = true;
            VarHandle.storeStoreFence();
            StateController local = new StateController((byte) 15);
            local.store = b;
            StateController remote = new StateController((byte) 14);
            remote.store = b;
            VarHandle.storeStoreFence();
            local.registry = remote;
            VarHandle.storeStoreFence();
            // root is assigned before restore runs, so a re-entrant initRoot or stateController
            // call during restore reuses this controller instead of building a second one.
            root = local;
            local.restore(bundle);
            r = local;
        }
        return r;
    }
}
