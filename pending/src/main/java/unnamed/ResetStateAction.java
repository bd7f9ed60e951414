package unnamed;

import sh.hnet.gallery.GalleryApplication;

/**
 * Clears the loading flag, then launches a fetch whose variant depends on stage.
 */
public final class ResetStateAction implements ActionHandler {
    public ei0 scope;
    public au2 loadingState;
    public GalleryApplication app;
    public final byte stage;

    public ResetStateAction(byte stage) {
        this.stage = stage;
    }

    @Override
    public final Object invoke() {
        byte stage = this.stage;
        k15 unit = k15.a;
        // Stage 0 passes 3 to the fetcher and stage 1 passes 9. Every other stage value passes 10.
        switch (stage) {
            case 0:
                {
                    ei0 scope = this.scope;
                    au2 loadingState = this.loadingState;
                    GalleryApplication app = this.app;
                    // Cleared before the launch, so the flag is already false when the fetch
                    // starts.
                    loadingState.setValue(Boolean.FALSE);
                    Async.launch(scope, null, new PhotoMapFetcher(app, null, (byte) 3), 3);
                    return unit;
                }
            case 1:
                {
                    ei0 scope = this.scope;
                    au2 loadingState = this.loadingState;
                    GalleryApplication app = this.app;
                    loadingState.setValue(Boolean.FALSE);
                    Async.launch(scope, null, new PhotoMapFetcher(app, null, (byte) 9), 3);
                    return unit;
                }
            default:
                {
                    ei0 scope = this.scope;
                    au2 loadingState = this.loadingState;
                    GalleryApplication app = this.app;
                    loadingState.setValue(Boolean.FALSE);
                    Async.launch(scope, null, new PhotoMapFetcher(app, null, (byte) 10), 3);
                    return unit;
                }
        }
    }
}
