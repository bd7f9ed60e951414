package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.internal.SavedStateRegistryImpl;
import kotlin.jvm.functions.Function0;

/**
 * The savedstate SavedStateRegistryImpl as NavHostDelegate.initRoot builds it field by field:
 * owner, onAttach callback, lock, key-to-provider map and the allowing-saving flag. The impl's
 * fields are private, so the work hands on to the library's own SavedStateRegistryImpl made from
 * owner and callback; it makes its own lock and map and starts allowing saving too.
 */
public final class SavedStateHolder {
    public SavedStateRegistryOwner owner;
    public Function0 callback;
    public Object keyMap;
    public MutableScatterMap providerMap;
    public boolean enabled;

    private SavedStateRegistryImpl impl;

    /** The library impl, made on first use and shared by the controllers built over this holder. */
    public final SavedStateRegistryImpl impl() {
        if (impl == null) {
            impl = new SavedStateRegistryImpl(owner, callback);
        }
        return impl;
    }
}
