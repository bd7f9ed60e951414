/*
 * Clears a loading flag and starts a background photo map fetch on a coroutine scope. The stage
 * chosen at construction picks the fetch mode passed to PhotoMapFetcher. scope, loadingState and
 * app must be set before invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import sh.hnet.gallery.GalleryApplication;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements Function0 {
    public CoroutineScope scope;
    public MutableState loadingState;
    public GalleryApplication app;
    /**
     * Selects the fetch mode: 0 gives 3, 1 gives 9, and any other value gives 10.
     */
    public final byte stage;

    public ResetStateAction(byte stage) {
        this.stage = stage;
    }

    @Override
    public final Object invoke() {
        byte stage = this.stage;
        Unit unit = Unit.INSTANCE;
        switch (stage) {
            case 0:
                {
                    CoroutineScope scope = this.scope;
                    MutableState loadingState = this.loadingState;
                    GalleryApplication app = this.app;
                    // The flag is cleared synchronously, before the fetch coroutine is launched.
                    loadingState.setValue(Boolean.FALSE);
                    Async.launch(scope, null, new PhotoMapFetcher(app, null, (byte) 3), 3);
                    return unit;
                }
            case 1:
                {
                    CoroutineScope scope = this.scope;
                    MutableState loadingState = this.loadingState;
                    GalleryApplication app = this.app;
                    loadingState.setValue(Boolean.FALSE);
                    Async.launch(scope, null, new PhotoMapFetcher(app, null, (byte) 9), 3);
                    return unit;
                }
            default:
                {
                    CoroutineScope scope = this.scope;
                    MutableState loadingState = this.loadingState;
                    GalleryApplication app = this.app;
                    loadingState.setValue(Boolean.FALSE);
                    Async.launch(scope, null, new PhotoMapFetcher(app, null, (byte) 10), 3);
                    return unit;
                }
        }
    }
}
