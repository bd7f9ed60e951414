/*
 * Runs as a no-argument function: it clears the isLoading state, packs this object's state into a
 * LoadCallback, and asks the notifier to handle a write request built for the single item, passing
 * the callback along. All referenced fields must be set before invoke, since isLoading, notifier
 * and context are dereferenced.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.res.Resources;

import java.lang.invoke.VarHandle;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.collections.CollectionsKt;

public final class ThemeLoader implements Function0 {
    public boolean enabled;
    public Function0 callback;
    public boolean shared;
    public CoroutineScope scope;
    public MutableState pending;
    public MediaActionHandler notifier;
    public Resources resources;
    public MutableState error;
    public MutableState isLoading;
    public MediaItem item;
    public Context context;
    public ImageEditor editor;

    @Override
    public final Object invoke() {
        MutableState mutableState = this.isLoading;
        mutableState.setValue(Boolean.FALSE);
        // The callback receives the field references as they are now, so reassigning these fields
        // later does not affect it. The MutableState objects themselves stay shared.
        LoadCallback loadCallback = new LoadCallback();
        loadCallback.scope = this.scope;
        loadCallback.pending = this.pending;
        loadCallback.notifier = this.notifier;
        loadCallback.resources = this.resources;
        loadCallback.enabled = this.enabled;
        loadCallback.callback = this.callback;
        loadCallback.editor = this.editor;
        loadCallback.item = this.item;
        loadCallback.shared = this.shared;
        loadCallback.error = this.error;
        VarHandle.storeStoreFence();
        // The request covers a list holding only this.item, and ActionFactory kind 27 is passed
        // with it.
        this.notifier.handleDeleteResult(
                new MediaWriteRequestHelper(this.context).createWriteRequestResult(CollectionsKt.listOf(this.item)),
                new ActionFactory((byte) 27),
                loadCallback);
        return Unit.INSTANCE;
    }
}
