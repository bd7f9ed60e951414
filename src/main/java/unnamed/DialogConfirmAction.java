/*
 * Answers the manage-media offer: invoke hides the dialog through second, then launches a
 * coroutine on first that edits the application's settings store with SuspendStep kind 8. All
 * three fields must be set before invoke; it returns without waiting for the write.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import sh.hnet.gallery.GalleryApplication;

/**
 * Kind 0: the manage-media offer answered: the dialog closes and the offer is counted in the
 * settings (media_management_offers + 1, at most 2: SuspendStep kind 8).
 */
public final class DialogConfirmAction implements Function0<Unit> {
    public final byte kind;
    public CoroutineScope first;
    public MutableState second;
    public GalleryApplication third;

    public DialogConfirmAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        second.setValue(false);
        // Copied to a local so the launched block keeps this application even if the field changes
        // later.
        GalleryApplication application = third;
        // The dialog is already closed before the write starts, and launch does not wait for it.
        BuildersKt.launch(first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) ->
                PreferencesKt.edit(SettingsStores.INSTANCE.of(application), new SuspendStep(2, null, (byte) 8), (Continuation) continuation));
        return Unit.INSTANCE;
    }
}
