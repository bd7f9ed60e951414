package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The view model store of one shown screen (GalleryScreenLambda kind 8); owner is the enclosing
 * owner when it has a default factory.
 */
public final class StoreOwnerHolder implements ViewModelStoreOwner {
    public HasDefaultViewModelProviderFactory owner;
    public ViewModelStore store;

    @Override
    public ViewModelStore getViewModelStore() {
        return store;
    }
}
